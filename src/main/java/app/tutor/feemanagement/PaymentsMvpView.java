/*
 * Lets a presenter hand a fetched GetTutorsModel to the screen for display.
 */
package app.tutor.feemanagement;

import app.ui.base.SessionView;

import co.valmera.app.data.model.caretaker.GetTutorsModel;

public interface PaymentsMvpView extends SessionView {

    void showTutors(GetTutorsModel getTutorsModel);
}
