/*
 * Supplies a TestTypeFragment with its batch-list presenter. injectMembers takes one presenter
 * from the provider and passes it to injectPresenter, which assigns it to the fragment's presenter
 * field. injectPresenter can also be called directly with a presenter that is already built.
 */
package testtype.batchlist;

import co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestTypeFragmentMembersInjector implements MembersInjector<TestTypeFragment> {
  private final Provider<TestTypeBatchView<TestTypeBatchMvpView>> presenterProvider;

  public TestTypeFragmentMembersInjector(Provider<TestTypeBatchView<TestTypeBatchMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TestTypeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TestTypeFragment instance,
      TestTypeBatchView<TestTypeBatchMvpView> presenter) {
    instance.presenter = presenter;
  }
}
