/*
 * Supplies an ApiDelegate by having the AppModule's provideAnalyticsSink build one from an
 * AppRepository. get() pulls the repository from its provider, then hands it and the module to the
 * static provide method, which null-checks the module's result.
 */
package app.di.factory;

import app.network.api.ApiDelegate;
import app.network.api.AppRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiDelegateFactory implements Factory<ApiDelegate> {
    public final AppModule module;
    public final Provider<AppRepository> provider;

    public ApiDelegateFactory(AppModule module, Provider<AppRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiDelegateFactory create(AppModule module, Provider<AppRepository> provider) {
        return new ApiDelegateFactory(module, provider);
    }

    public static ApiDelegate provideApiDelegate(AppModule module, AppRepository repo) {
        return Preconditions.checkNotNull(
                module.provideAnalyticsSink(repo)
        );
    }

    @Override
    public ApiDelegate get() {
        // No instance is cached here, so every call fetches a repository and asks the module
        // again.
        return provideApiDelegate(module, provider.get());
    }
}
