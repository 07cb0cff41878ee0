/*
 * Binds CreditInfoMvpPresenter for CreditInfoMvpView by taking a CreditInfoPresenter from the
 * provider on each get() and passing it to ActivityModule.provideCreditInfoMvpPresenter. The value
 * the module returns goes through checkNotNullFromProvides, so a null provision fails with a
 * NullPointerException at the point of injection.
 */
package app.di.factory;

import app.credit.info.CreditInfoMvpPresenter;
import app.credit.info.CreditInfoMvpView;
import app.credit.info.CreditInfoPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreditInfoMvpPresenterFactory implements Factory<CreditInfoMvpPresenter<CreditInfoMvpView>> {

  public final ActivityModule module;

  public final Provider<CreditInfoPresenter<CreditInfoMvpView>> providerProvider;

  public CreditInfoMvpPresenterFactory(
          ActivityModule module, Provider<CreditInfoPresenter<CreditInfoMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CreditInfoMvpPresenter<CreditInfoMvpView> get() {
    // The provider is read before the module call, so any failure while building the presenter
    // surfaces before the module is touched.
    return proxyProvideCreditInfoMvpPresenter(module, providerProvider.get());
  }

  public static CreditInfoMvpPresenterFactory create(
      ActivityModule module, Provider<CreditInfoPresenter<CreditInfoMvpView>> providerProvider) {
    return new CreditInfoMvpPresenterFactory(module, providerProvider);
  }

  public static CreditInfoMvpPresenter<CreditInfoMvpView> proxyProvideCreditInfoMvpPresenter(
      ActivityModule instance, CreditInfoPresenter<CreditInfoMvpView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreditInfoMvpPresenter(provider));
  }
}
