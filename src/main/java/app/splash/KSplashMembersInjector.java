/*
 * Sets two fields of a KSplashActivity. injectMembers takes one ApiDelegate and one presenter from
 * its providers, the data manager first, and writes each through its own static method. Those
 * static methods can be called separately to set one field without the other, using values already
 * held.
 */
package app.splash;

import co.valmera.app.ui.common.splash.KSplashActivity;

import dagger.MembersInjector;

import app.network.api.ApiDelegate;

import javax.inject.Provider;

public final class KSplashMembersInjector implements MembersInjector<KSplashActivity> {

    /**
     * Each provider is queried once per injectMembers call; sharing across calls depends on how
     * they are bound.
     */
    private final Provider<ApiDelegate> dataManagerProvider;
    private final Provider<SplashPresenter<SplashView>> presenterProvider;

    public KSplashMembersInjector(Provider<ApiDelegate> dataManagerProvider,
                                  Provider<SplashPresenter<SplashView>> presenterProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(KSplashActivity splashActivity) {
        // The order only decides which provider is queried first; the two assignments do not
        // depend on each other.
        injectDataManager(splashActivity, dataManagerProvider.get());
        injectPresenter(splashActivity, presenterProvider.get());
    }

    public static void injectDataManager(KSplashActivity instance,
                                         ApiDelegate dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPresenter(KSplashActivity instance,
                                       SplashPresenter<SplashView> presenter) {
        instance.presenter = presenter;
    }
}
