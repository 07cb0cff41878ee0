/*
 * Dagger factory for RefreshViewModel, which is built from a SessionViewModel and an ApiDelegate.
 * get() resolves both providers and passes the values to provideInstance, which calls the
 * constructor; create only wraps the providers.
 */
package app.ui.holder.inject;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BridgeFactory implements Factory<RefreshViewModel> {
    public final Provider<SessionViewModel> sessionViewModelProvider;

    public final Provider<ApiDelegate> apiDelegateProvider;

    public BridgeFactory(Provider<SessionViewModel> sessionViewModelProvider, Provider<ApiDelegate> apiDelegateProvider) {
        this.sessionViewModelProvider = sessionViewModelProvider;
        this.apiDelegateProvider = apiDelegateProvider;
    }

    public static BridgeFactory create(Provider<SessionViewModel> sessionViewModelProvider, Provider<ApiDelegate> apiDelegateProvider) {
        return new BridgeFactory(sessionViewModelProvider, apiDelegateProvider);
    }

    public static RefreshViewModel provideInstance(SessionViewModel sessionViewModel, ApiDelegate apiDelegateProvider) {
        return new RefreshViewModel(sessionViewModel, apiDelegateProvider);
    }

    @Override
    public RefreshViewModel get() {
        return BridgeFactory.provideInstance(sessionViewModelProvider.get(), apiDelegateProvider.get());
    }
}
