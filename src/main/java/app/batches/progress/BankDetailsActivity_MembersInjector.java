package app.batches.progress;

import dagger.MembersInjector;

/**
 * Sets the batch presenter on a BatchProgressFragment, with the view typed as StudentBatchView.
 */
public final class BankDetailsActivity_MembersInjector implements MembersInjector<BatchProgressFragment> {
  public static void injectPresenter(
      BatchProgressFragment instance, StudentBatchPresenter<StudentBatchView> presenter) {
    // The field is overwritten with no check.
    instance.presenter = presenter;
  }
}
