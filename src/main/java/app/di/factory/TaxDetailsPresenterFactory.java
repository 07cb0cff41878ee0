/*
 * Supplies TaxDetailsPresenterContract<TaxDetailsView> by handing a TaxDetailsPresenter from the
 * provider to ActivityModule.provideTaxDetailsPresenter. Each get() repeats the lookup and the
 * module call, so reuse of the presenter depends on the provider.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feemanagement.taxdetails.TaxDetailsPresenterContract;
import app.feemanagement.taxdetails.TaxDetailsPresenter;
import app.feemanagement.taxdetails.TaxDetailsView;
import javax.inject.Provider;

public final class TaxDetailsPresenterFactory implements Factory<TaxDetailsPresenterContract<TaxDetailsView>> {
  public final ActivityModule module;

  public final Provider<TaxDetailsPresenter<TaxDetailsView>> providerProvider;

  /**
   * Keeps references only; nothing runs until get() is called.
   */
  public TaxDetailsPresenterFactory(ActivityModule module,
      Provider<TaxDetailsPresenter<TaxDetailsView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TaxDetailsPresenterContract<TaxDetailsView> get() {
    return proxyProvideTaxDetailsPresenter(module, providerProvider.get());
  }

  public static TaxDetailsPresenterFactory create(ActivityModule module,
      Provider<TaxDetailsPresenter<TaxDetailsView>> providerProvider) {
    return new TaxDetailsPresenterFactory(module, providerProvider);
  }

  public static TaxDetailsPresenterContract<TaxDetailsView> proxyProvideTaxDetailsPresenter(
      ActivityModule instance, TaxDetailsPresenter<TaxDetailsView> presenter) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTaxDetailsPresenter(presenter));
  }
}
