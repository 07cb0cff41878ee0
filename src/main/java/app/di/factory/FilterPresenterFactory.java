/*
 * Binds FilterPresenterContract for FilterViewContract. get() takes a FilterPresenter from the
 * provider, ActivityModule.provideFilterPresenter returns it as the contract type, and the result
 * is null-checked before it is returned.
 */
package app.di.factory;

import e.a.a.w.c.q0.filter.FilterPresenter;
import e.a.a.w.c.q0.filter.FilterPresenterContract;
import e.a.a.w.c.q0.filter.FilterViewContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FilterPresenterFactory implements Factory<FilterPresenterContract<FilterViewContract>> {
  public final ActivityModule module;

  /**
   * This provider holds the source of the concrete presenter and is not called until get() runs,
   * so constructing the factory builds no presenter.
   */
  public final Provider<FilterPresenter<FilterViewContract>> providerProvider;

  public FilterPresenterFactory(
      ActivityModule module, Provider<FilterPresenter<FilterViewContract>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public FilterPresenterContract<FilterViewContract> get() {
    return proxyProvideFilterPresenter(module, providerProvider.get());
  }

  public static FilterPresenterFactory create(
      ActivityModule module, Provider<FilterPresenter<FilterViewContract>> providerProvider) {
    return new FilterPresenterFactory(module, providerProvider);
  }

  public static FilterPresenterContract<FilterViewContract> proxyProvideFilterPresenter(
      ActivityModule instance, FilterPresenter<FilterViewContract> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilterPresenter(provider));
  }
}
