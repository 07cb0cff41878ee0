/*
 * Dagger factory that makes a new SubscriberUpdateUtility on each get(), passing it the
 * ApiDelegate read from the provider at that moment; newInstance does the same from a ready
 * ApiDelegate.
 */
package app.offline.download.factory;

import app.network.api.ApiDelegate;

import javax.inject.Provider;

public final class RepositoryFactory implements dagger.internal.Factory<SubscriberUpdateUtility> {
    public final Provider<ApiDelegate> dataManagerProvider;

    public RepositoryFactory(Provider<ApiDelegate> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static RepositoryFactory create(Provider<ApiDelegate> dataManagerProvider) {
        return new RepositoryFactory(dataManagerProvider);
    }

    public static SubscriberUpdateUtility newInstance(ApiDelegate dataManager) {
        return new SubscriberUpdateUtility(dataManager);
    }

    @Override
    public SubscriberUpdateUtility get() {
        return newInstance(dataManagerProvider.get());
    }


}
