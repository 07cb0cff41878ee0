/*
 * Produces YoutubeSubscriberContract by handing a YoutubeSubscriberPresenter from its provider to
 * the module's bindNotifierHelper, rejecting a null result.
 */
package app.core.base.di.factory;

import app.tutor.playvideo.subscriber.YoutubeSubscriberContract;
import app.tutor.playvideo.subscriber.YoutubeSubscriberPresenter;
import app.di.factory.ServiceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for YoutubeSubscriberContract, backed by the services' ServiceModule (app.di.factory).
 */
public final class ProvideYoutubeSubscriberContractFactory implements Factory<YoutubeSubscriberContract> {
  /**
   * Typed as app.di.factory.ServiceModule through the import, which wins over a same-named type in
   * this package. The module passed to create must therefore be of that type.
   */
  public final ServiceModule module;

  public final Provider<YoutubeSubscriberPresenter> providerProvider;

  public ProvideYoutubeSubscriberContractFactory(ServiceModule module,
      Provider<YoutubeSubscriberPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideYoutubeSubscriberContractFactory create(ServiceModule module,
      Provider<YoutubeSubscriberPresenter> providerProvider) {
    return new ProvideYoutubeSubscriberContractFactory(module, providerProvider);
  }

  public static YoutubeSubscriberContract provideOutput(ServiceModule instance,
      YoutubeSubscriberPresenter provider) {
    // bindNotifierHelper is what builds the contract here. Dagger's helper throws
    // NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(instance.bindNotifierHelper(provider));
  }

  @Override
  public YoutubeSubscriberContract get() {
    // The presenter is fetched from the provider on each call, before the module method runs.
    return provideOutput(module, providerProvider.get());
  }
}
