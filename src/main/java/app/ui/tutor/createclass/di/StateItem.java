package app.ui.tutor.createclass.di;

import app.ui.base.SessionView;

/**
 * View contract of the create and update class screens.
 */
public interface StateItem extends SessionView {

    void showLoading();

    void hideLoading();

    /**
     * Called once the class was created or updated; takes the server's message.
     */
    void onClassSaved(String message);
}
