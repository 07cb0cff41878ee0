package app.batch.create;

import app.ui.base.SessionView;

import co.valmera.app.data.model.base.BatchBaseModel;

/**
 * View for showing results of create batch
 * 
 * @see SessionView
 */
public interface CreateBatchResultView extends SessionView {

    /**
     * Method called when batch is created
     *
     * @param batch Batch created
     * @param shouldNotify notification flag of the request
     */
    void onBatchCreated(BatchBaseModel batch, boolean shouldNotify);
}
