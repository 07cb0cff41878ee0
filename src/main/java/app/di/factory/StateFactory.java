/*
 * Builds UnpaidMvpPresenter for UnpaidView from an UnpaidPresenter fetched through the provider.
 * The presenter is routed through ActivityModule.provideUnpaidPresenter and null-checked in the
 * static provide.
 */
package app.di.factory;

import fee.unpaid.di.UnpaidMvpPresenter;
import fee.unpaid.di.UnpaidPresenter;
import fee.unpaid.di.UnpaidView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StateFactory implements Factory<UnpaidMvpPresenter<UnpaidView>> {
  public final ActivityModule module;

  public final Provider<UnpaidPresenter<UnpaidView>> providerProvider;

  public StateFactory(ActivityModule module,
      Provider<UnpaidPresenter<UnpaidView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UnpaidMvpPresenter<UnpaidView> get() {
    // Fetches a presenter on every call; whether it is new depends on the provider's binding.
    return provide(module, providerProvider.get());
  }

  public static StateFactory create(ActivityModule module,
      Provider<UnpaidPresenter<UnpaidView>> provider) {
    return new StateFactory(module, provider);
  }

  public static UnpaidMvpPresenter<UnpaidView> provide(ActivityModule instance,
      UnpaidPresenter<UnpaidView> provider) {
    // A null result throws a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUnpaidPresenter(provider));
  }
}
