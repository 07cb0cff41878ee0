package app.offline.manager;

import android.content.Context;

import app.network.api.ApiDelegate;

import javax.inject.Provider;

/**
 * Factory creating a new OfflineManager from the context and repository providers on every get(),
 * with no caching.
 */
public final class OfflineManagerFactory implements dagger.internal.Factory<OfflineManager> {
    public final Provider<Context> contextProvider;
    public final Provider<ApiDelegate> repositoryProvider;

    public OfflineManagerFactory(Provider<Context> contextProvider, Provider<ApiDelegate> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static OfflineManagerFactory create(Provider<Context> contextProvider, Provider<ApiDelegate> repositoryProvider) {
        return new OfflineManagerFactory(contextProvider, repositoryProvider);
    }

    /**
     * Static constructor path for callers that already hold both dependencies.
     */
    public static OfflineManager newInstance(Context context, ApiDelegate repository) {
        return new OfflineManager(context, repository);
    }

    @Override
    public OfflineManager get() {
        return newInstance(contextProvider.get(), repositoryProvider.get());
    }


}
