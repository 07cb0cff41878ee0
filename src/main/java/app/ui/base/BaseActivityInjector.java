/*
 * Fills a BaseActivity's four dependency fields from providers. injectMembers pulls one value from
 * each provider and hands it to a static inject method that assigns the matching field. The static
 * methods can also be called on their own to set a single field.
 */
package app.ui.base;

import app.analytics.uxcam.UxCamAnalytics;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import co.valmera.app.ui.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityInjector implements MembersInjector<BaseActivity> {
    /**
     * Each provider is asked again on every injectMembers call, so an activity gets whatever
     * instance its binding returns at that moment.
     */
    private final Provider<ApiDelegate> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<UxCamAnalytics> eventTrackerProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public BaseActivityInjector(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider,
                                Provider<UxCamAnalytics> eventTrackerProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // Fields are set in a fixed order, data manager first and view model factory last, so a
        // provider that throws leaves the later fields unset.
        injectDataManager(instance, dataManagerProvider.get());
        injectSchedulerProvider(instance, schedulerProviderProvider.get());
        injectEventTracker(instance, eventTrackerProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectDataManager(BaseActivity baseActivity, ApiDelegate apiDelegate) {
        baseActivity.dataManager = apiDelegate;
    }

    public static void injectSchedulerProvider(BaseActivity baseActivity, SchedulerProvider schedulerProvider) {
        baseActivity.schedulerProvider = schedulerProvider;
    }

    public static void injectEventTracker(BaseActivity baseActivity, UxCamAnalytics uxCamAnalytics) {
        baseActivity.eventTracker = uxCamAnalytics;
    }

    public static void injectViewModelFactory(BaseActivity baseActivity, ViewModelFactory viewModelFactory) {
        baseActivity.viewModelFactory = viewModelFactory;
    }
}
