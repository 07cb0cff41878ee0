/*
 * Supplies a ValmeraApi binding by passing an ApiServiceImpl from the provider to
 * AppModule.provideHttpConfig. Each get() repeats the lookup and the module call, and nothing is
 * cached.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.api2.ValmeraApi;
import app.network.api2.ApiServiceImpl;
import javax.inject.Provider;

public final class TokenProvisionFactory implements Factory<ValmeraApi> {
    public final AppModule module;

    public final Provider<ApiServiceImpl> providerProvider;

    public TokenProvisionFactory(AppModule module, Provider<ApiServiceImpl> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public ValmeraApi get() {
        // The provider's scope decides whether one ApiServiceImpl is shared across calls.
        return proxyProvideHttpConfig(module, providerProvider.get());
    }

    public static TokenProvisionFactory create(AppModule module,
            Provider<ApiServiceImpl> providerProvider) {
        return new TokenProvisionFactory(module, providerProvider);
    }

    public static ValmeraApi proxyProvideHttpConfig(AppModule instance,
            ApiServiceImpl apiService) {
        // A null from provideHttpConfig throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideHttpConfig(apiService));
    }
}
