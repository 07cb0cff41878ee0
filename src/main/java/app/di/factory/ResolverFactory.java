/*
 * Provides a ReportsPresenter typed on ReportsView. On every get() it fetches a
 * ReportsPresenterImpl from the provider and returns ActivityModule.reportsPresenter of it.
 * Construction does no work beyond storing the module and provider.
 */
package app.di.factory;

import com.example.app.ui.common.reports.ReportsPresenter;
import com.example.app.ui.common.reports.ReportsPresenterImpl;
import com.example.app.ui.common.reports.ReportsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResolverFactory implements Factory<ReportsPresenter<ReportsView>> {
  public final ActivityModule module;

  /**
   * Not touched until get(), so creating this factory never builds a ReportsPresenterImpl.
   */
  public final Provider<ReportsPresenterImpl<ReportsView>> providerProvider;

  public ResolverFactory(
      ActivityModule module,
      Provider<ReportsPresenterImpl<ReportsView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ReportsPresenter<ReportsView> get() {
    return provideResolver(module, providerProvider.get());
  }

  public static ResolverFactory create(
      ActivityModule module,
      Provider<ReportsPresenterImpl<ReportsView>> providerProvider) {
    return new ResolverFactory(module, providerProvider);
  }

  public static ReportsPresenter<ReportsView> provideResolver(
      ActivityModule instance, ReportsPresenterImpl<ReportsView> provider) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.reportsPresenter(provider));
  }
}
