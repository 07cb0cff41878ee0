/*
 * Screen callbacks that receive the two caretaker lists loaded by the caretaker settings
 * presenter.
 */
package app.feemanagement.settings.caretaker;

import co.valmera.app.data.model.caretaker.GetCaretakersModel;

import app.ui.base.SessionView;

public interface CaretakerSettingsView extends SessionView {
    void showCaretakers(GetCaretakersModel getCaretakersModel);
    void showEnquiryCaretakers(GetCaretakersModel getCaretakersModel);
}
