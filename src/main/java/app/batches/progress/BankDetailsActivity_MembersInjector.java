/*
 * Puts a presenter into a BatchProgressFragment. Each injectMembers call pulls one
 * StudentBatchPresenter, typed on StudentBatchView, from the provider and passes it to the static
 * injectPresenter. That method does the plain field assignment, replacing whatever presenter the
 * fragment held before.
 */
package app.batches.progress;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BankDetailsActivity_MembersInjector implements MembersInjector<BatchProgressFragment> {
    private final Provider<StudentBatchPresenter<StudentBatchView>> presenterProvider;

    public BankDetailsActivity_MembersInjector(Provider<StudentBatchPresenter<StudentBatchView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BatchProgressFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

  public static void injectPresenter(
      BatchProgressFragment instance, StudentBatchPresenter<StudentBatchView> presenter) {
    instance.presenter = presenter;
  }
}
