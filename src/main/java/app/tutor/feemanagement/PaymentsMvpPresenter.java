/*
 * Declares loading the tutor list and reading and storing the selected tutor id.
 */
package app.tutor.feemanagement;

import app.ui.base.PresenterView;

public interface PaymentsMvpPresenter<V extends PaymentsMvpView> extends PresenterView<V> {

    void loadTutors();

    int getSelectedTutorId();

    void setSelectedTutorId(int selectedTutorId);
}
