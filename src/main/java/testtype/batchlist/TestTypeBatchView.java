package testtype.batchlist;

import app.ui.base.PresenterView;

/**
 * Marker contract for the batch-list presenter; it adds nothing beyond the base presenter view.
 */
public interface TestTypeBatchView<V extends TestTypeBatchMvpView> extends PresenterView<V> {}
