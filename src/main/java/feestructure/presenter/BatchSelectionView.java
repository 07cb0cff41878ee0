/*
 * Screen contract that receives the loaded batches model from the batch selection presenter.
 */
package feestructure.presenter;

import co.valmera.app.data.model.batch.list.GetBatchesModel;

import app.ui.base.SessionView;

public interface BatchSelectionView extends SessionView {

    void showBatches(GetBatchesModel.BatchesModel batchesModel);

}
