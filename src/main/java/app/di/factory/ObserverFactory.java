/*
 * Hands out a PurchaseOrderView typed on PaymentFlowView, built by passing an
 * OnlineOverviewPresenterImpl from the provider to ActivityModule.provideOnlineOverviewPresenter.
 * The static provide holds the module call and the null check, so it can be used without an
 * instance.
 */
package app.di.factory;

import app.online.overview.presenter.OnlineOverviewPresenterImpl;
import app.online.overview.presenter.PaymentFlowView;
import app.online.overview.presenter.PurchaseOrderView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ObserverFactory implements Factory<PurchaseOrderView<PaymentFlowView>> {
  public final ActivityModule module;

  /**
   * It is fetched on each get, and this class keeps no instance of its own.
   */
  public final Provider<OnlineOverviewPresenterImpl<PaymentFlowView>> providerProvider;

  public ObserverFactory(ActivityModule module,
      Provider<OnlineOverviewPresenterImpl<PaymentFlowView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public PurchaseOrderView<PaymentFlowView> get() {
    return provide(module, providerProvider.get());
  }

  public static ObserverFactory create(ActivityModule module,
      Provider<OnlineOverviewPresenterImpl<PaymentFlowView>> provider) {
    return new ObserverFactory(module, provider);
  }

  public static PurchaseOrderView<PaymentFlowView> provide(ActivityModule instance,
      OnlineOverviewPresenterImpl<PaymentFlowView> provider) {
    // Throws a NullPointerException if provideOnlineOverviewPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineOverviewPresenter(provider));
  }
}
