/*
 * Contract for the presenter behind the batch edit screen, tied to an UpdateBatchMvpView.
 */
package app.ui.tutor.batchupdate;

import co.valmera.app.data.model.base.BatchBaseModel;

import app.ui.base.PresenterView;

public interface UpdateBatchMvpPresenter<V extends UpdateBatchMvpView> extends PresenterView<V> {

    void updateBatch(String batchCode, BatchBaseModel batchBaseModel);
}
