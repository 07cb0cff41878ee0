/*
 * View callback that receives the loaded list of batches.
 */
package testtype.batchlist;

import co.valmera.app.data.model.base.BatchBaseModel;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface TestTypeBatchMvpView extends SessionView {

  void setBatches(ArrayList<BatchBaseModel> batches);

}
