/*
 * Maps an UpcomingPresenterImpl for UpcomingView to the UpcomingPresenter type via
 * ActivityModule.provideUpcomingPresenter. get supplies the instance from the provider, and
 * provide makes the module call and the null check.
 */
package app.di.factory;

import app.tutor.upcoming.presenter.UpcomingPresenter;
import app.tutor.upcoming.presenter.UpcomingPresenterImpl;
import app.tutor.upcoming.presenter.UpcomingView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<UpcomingPresenter<UpcomingView>> {
  public final ActivityModule module;

  /**
   * This provides the concrete presenter; how often it builds a new one depends on its own
   * binding.
   */
  public final Provider<UpcomingPresenterImpl<UpcomingView>> providerProvider;

  public ManagerFactory(ActivityModule module,
      Provider<UpcomingPresenterImpl<UpcomingView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UpcomingPresenter<UpcomingView> get() {
    return provide(module, providerProvider.get());
  }

  public static ManagerFactory create(ActivityModule module,
      Provider<UpcomingPresenterImpl<UpcomingView>> provider) {
    return new ManagerFactory(module, provider);
  }

  public static UpcomingPresenter<UpcomingView> provide(ActivityModule instance,
      UpcomingPresenterImpl<UpcomingView> provider) {
    // checkNotNullFromProvides passes a non-null value through and throws a NullPointerException
    // on null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpcomingPresenter(provider));
  }
}
