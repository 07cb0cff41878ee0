/*
 * Exposes DeepLinkPresenter<?> by running a DefaultPresenter from its provider through
 * ServiceModule.provideDeepLinkPresenter and null-checking what comes back.
 */
package app.core.base.di.factory;

import app.injection.deeplink.DeepLinkPresenter;
import app.injection.deeplink.DefaultPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideDeepLinkPresenterFactory implements Factory<DeepLinkPresenter<?>> {
  public final ServiceModule module;

  /**
   * Both this provider and the produced type use a wildcard, so this factory fixes no particular
   * view type.
   */
  public final Provider<DefaultPresenter<?>> providerProvider;

  public ProvideDeepLinkPresenterFactory(ServiceModule module,
      Provider<DefaultPresenter<?>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideDeepLinkPresenterFactory create(ServiceModule module,
      Provider<DefaultPresenter<?>> providerProvider) {
    return new ProvideDeepLinkPresenterFactory(module, providerProvider);
  }

  public static DeepLinkPresenter<?> provideOutput(ServiceModule instance,
      DefaultPresenter<?> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkPresenter(provider));
  }

  @Override
  public DeepLinkPresenter<?> get() {
    // The provider is called first and the module method second. A null module result throws
    // NullPointerException.
    return provideOutput(module, providerProvider.get());
  }
}
