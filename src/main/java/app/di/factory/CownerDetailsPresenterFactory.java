/*
 * Supplies the CownerDetailsMvpPresenter<CownerDetailsMvpView> binding. get() takes a
 * CownerDetailsPresenter from the stored provider, passes it to
 * ActivityModule.provideCownerDetailsPresenter and returns the checked result. Both collaborators
 * are set once in the constructor and used by every call.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tutor.coowner.details.injection.CownerDetailsMvpPresenter;
import tutor.coowner.details.injection.CownerDetailsPresenter;
import tutor.coowner.details.injection.CownerDetailsMvpView;
import javax.inject.Provider;

public final class CownerDetailsPresenterFactory implements Factory<CownerDetailsMvpPresenter<CownerDetailsMvpView>> {
  public final ActivityModule module;

  public final Provider<CownerDetailsPresenter<CownerDetailsMvpView>> providerProvider;

  public CownerDetailsPresenterFactory(ActivityModule module,
      Provider<CownerDetailsPresenter<CownerDetailsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CownerDetailsMvpPresenter<CownerDetailsMvpView> get() {
    // The provider is consulted before the module, so a failure while building the presenter
    // surfaces here before the module method runs.
    return proxyProvideCownerDetailsPresenter(module, providerProvider.get());
  }

  public static CownerDetailsPresenterFactory create(ActivityModule module,
      Provider<CownerDetailsPresenter<CownerDetailsMvpView>> providerProvider) {
    return new CownerDetailsPresenterFactory(module, providerProvider);
  }

  public static CownerDetailsMvpPresenter<CownerDetailsMvpView> proxyProvideCownerDetailsPresenter(
      ActivityModule instance, CownerDetailsPresenter<CownerDetailsMvpView> presenter) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCownerDetailsPresenter(presenter));
  }
}
