package testtype.batchlist;

import app.ui.base.PresenterView;

/**
 * Contract of the batch-list presenter: loads the tutor's batches.
 */
public interface TestTypeBatchView<V extends TestTypeBatchMvpView> extends PresenterView<V> {
  void loadBatches();
}
