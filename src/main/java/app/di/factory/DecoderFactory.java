/*
 * Binds DeeplinkView from a ServiceModule rather than an ActivityModule. get() fetches a
 * DeeplinkPresenter and passes it to ServiceModule.bindSchedulerHelper, whose return value becomes
 * the binding.
 */
package app.di.factory;

import app.deeplink.DeeplinkPresenter;
import app.deeplink.DeeplinkView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Service-module factory that turns a DeeplinkPresenter into a DeeplinkView. Each get() reads the
 * provider.
 */
public final class DecoderFactory implements Factory<DeeplinkView> {
  public final ServiceModule module;

  public final Provider<DeeplinkPresenter> providerProvider;

  public DecoderFactory(ServiceModule module, Provider<DeeplinkPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DeeplinkView get() {
    return provideDecoder(module, providerProvider.get());
  }

  public static DecoderFactory create(
      ServiceModule module, Provider<DeeplinkPresenter> providerProvider) {
    return new DecoderFactory(module, providerProvider);
  }

  public static DeeplinkView provideDecoder(ServiceModule instance, DeeplinkPresenter provider) {
    // If bindSchedulerHelper returns null, checkNotNullFromProvides throws NullPointerException.
    // provideDecoder is static, so it works without a factory instance.
    return Preconditions.checkNotNullFromProvides(
        instance.bindSchedulerHelper(provider));
  }
}
