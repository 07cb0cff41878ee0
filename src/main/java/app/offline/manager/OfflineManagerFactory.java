/*
 * Dagger factory for OfflineManager: get() reads the context and ApiDelegate providers and hands
 * both to newInstance, which calls the two-argument constructor; create simply wraps the public
 * constructor.
 */
package app.offline.manager;

import android.content.Context;

import app.network.api.ApiDelegate;

import javax.inject.Provider;

/**
 * Factory creating a new OfflineManager from the context and data manager providers on every get(),
 * with no caching.
 */
public final class OfflineManagerFactory implements dagger.internal.Factory<OfflineManager> {
    public final Provider<Context> contextProvider;
    public final Provider<ApiDelegate> dataManagerProvider;

    public OfflineManagerFactory(Provider<Context> contextProvider, Provider<ApiDelegate> dataManagerProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static OfflineManagerFactory create(Provider<Context> contextProvider, Provider<ApiDelegate> dataManagerProvider) {
        return new OfflineManagerFactory(contextProvider, dataManagerProvider);
    }

    public static OfflineManager newInstance(Context context, ApiDelegate dataManager) {
        return new OfflineManager(context, dataManager);
    }

    @Override
    public OfflineManager get() {
        // Providers are resolved on each call, context first; the factory holds no state besides
        // its two providers.
        return newInstance(contextProvider.get(), dataManagerProvider.get());
    }


}
