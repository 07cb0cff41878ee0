package app.di.factory;

import g.a.b_2;
import g.a.d_2;
import app.feemanagement.taxdetails.TaxDetailsPresenterContract;
import app.feemanagement.taxdetails.TaxDetailsPresenter;
import app.feemanagement.taxdetails.TaxDetailsView;
import javax.inject.Provider;

/**
 * Exposes TaxDetailsPresenter as TaxDetailsPresenterContract via ActivityModule. No instance is
 * held here, so each get() calls the module again.
 */
public final class TaxDetailsPresenterFactory implements b_2<TaxDetailsPresenterContract<TaxDetailsView>> {
  public final ActivityModule module;

  public final Provider<TaxDetailsPresenter<TaxDetailsView>> providerProvider;

  public TaxDetailsPresenterFactory(ActivityModule module,
      Provider<TaxDetailsPresenter<TaxDetailsView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TaxDetailsPresenterContract<TaxDetailsView> get() {
    // The presenter is resolved first; an exception from the provider means the module is never
    // invoked.
    return proxyProvideTaxDetailsPresenter(module, providerProvider.get());
  }

  public static TaxDetailsPresenterFactory create(ActivityModule module,
      Provider<TaxDetailsPresenter<TaxDetailsView>> providerProvider) {
    return new TaxDetailsPresenterFactory(module, providerProvider);
  }

  /**
   * Static entry point. The module result is always wrapped by d_2.e.
   */
  public static TaxDetailsPresenterContract<TaxDetailsView> proxyProvideTaxDetailsPresenter(
      ActivityModule instance, TaxDetailsPresenter<TaxDetailsView> presenter) {
    return d_2.e(instance.provideTaxDetailsPresenter(presenter));
  }
}
