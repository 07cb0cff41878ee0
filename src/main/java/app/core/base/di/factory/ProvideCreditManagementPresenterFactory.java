/*
 * Maps the concrete CreditManagementPresenterImpl onto the
 * CreditManagementPresenter<CreditManagementView> type. get() takes an implementation from its
 * provider, passes it to ServiceModule.provideCreditManagementPresenter and returns the checked
 * result.
 */
package app.core.base.di.factory;

import app.ui.sms.coins.CreditManagementPresenter;
import app.ui.sms.coins.CreditManagementPresenterImpl;
import app.ui.sms.coins.CreditManagementView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCreditManagementPresenterFactory implements Factory<CreditManagementPresenter<CreditManagementView>> {
  public final ServiceModule module;

  /**
   * Typed on the implementation class, so the graph must be able to build
   * CreditManagementPresenterImpl<CreditManagementView> itself.
   */
  public final Provider<CreditManagementPresenterImpl<CreditManagementView>> providerProvider;

  public ProvideCreditManagementPresenterFactory(ServiceModule module,
      Provider<CreditManagementPresenterImpl<CreditManagementView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideCreditManagementPresenterFactory create(ServiceModule module,
      Provider<CreditManagementPresenterImpl<CreditManagementView>> providerProvider) {
    return new ProvideCreditManagementPresenterFactory(module, providerProvider);
  }

  public static CreditManagementPresenter<CreditManagementView> provideOutput(
      ServiceModule instance, CreditManagementPresenterImpl<CreditManagementView> provider) {
    // Rejects a null from the module with NullPointerException; any other value is returned as is.
    return Preconditions.checkNotNullFromProvides(instance.provideCreditManagementPresenter(provider));
  }

  @Override
  public CreditManagementPresenter<CreditManagementView> get() {
    return provideOutput(module, providerProvider.get());
  }
}
