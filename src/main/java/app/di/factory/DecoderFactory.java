package app.di.factory;

import com.example.app.navigation.deeplink.DeepLinkHandler;
import com.example.app.navigation.deeplink.DeepLinkHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Service-module factory that turns a DeepLinkHelper into a DeepLinkHandler. Each get() reads the
 * provider.
 */
public final class DecoderFactory implements Factory<DeepLinkHandler> {
  public final ServiceModule module;

  public final Provider<DeepLinkHelper> providerProvider;

  public DecoderFactory(ServiceModule module, Provider<DeepLinkHelper> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DeepLinkHandler get() {
    return provideDecoder(module, providerProvider.get());
  }

  public static DecoderFactory create(
      ServiceModule module, Provider<DeepLinkHelper> providerProvider) {
    return new DecoderFactory(module, providerProvider);
  }

  /**
   * The mapping is done by the module method bindSchedulerHelper; the result passes
   * Preconditions.e.
   */
  public static DeepLinkHandler provideDecoder(ServiceModule instance, DeepLinkHelper provider) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindSchedulerHelper(provider));
  }
}
