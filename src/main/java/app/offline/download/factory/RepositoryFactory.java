package app.offline.download.factory;

import app.network.api.ApiDelegate;

import javax.inject.Provider;

/**
 * Factory that builds a new SubscriberUpdateUtility from the supplied ApiDelegate on each get();
 * nothing is cached here.
 */
public final class RepositoryFactory implements dagger.internal.Factory<SubscriberUpdateUtility> {
    public final Provider<ApiDelegate> repositoryProvider;

    public RepositoryFactory(Provider<ApiDelegate> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RepositoryFactory create(Provider<ApiDelegate> repositoryProvider) {
        return new RepositoryFactory(repositoryProvider);
    }

    /**
     * Static path used when the dependency is already resolved, so no Provider lookup happens.
     */
    public static SubscriberUpdateUtility newInstance(ApiDelegate repository) {
        return new SubscriberUpdateUtility(repository);
    }

    @Override
    public SubscriberUpdateUtility get() {
        return newInstance(repositoryProvider.get());
    }


}
