/*
 * Presenter contract for the caretaker settings screen, which loads two caretaker lists.
 */
package app.feemanagement.settings.caretaker;

import app.ui.base.PresenterView;

public interface CaretakerSettingsMvpPresenter<V extends CaretakerSettingsView> extends PresenterView<V> {
    void fetchCaretakers();

    void fetchEnquiryCaretakers();
}
