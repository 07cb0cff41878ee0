/*
 * Callbacks the batch edit presenter drives: loading state, a finished update and closing the
 * screen.
 */
package app.ui.tutor.batchupdate;

import co.valmera.app.data.model.base.BatchBaseModel;

import app.ui.base.SessionView;

public interface UpdateBatchMvpView extends SessionView {

    void showBatchUpdated(BatchBaseModel batchBaseModel);

    void showLoading();

    void hideLoading();

    void closeScreen();
}
