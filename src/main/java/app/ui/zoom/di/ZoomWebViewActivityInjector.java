/*
 * Sets three fields of ZoomWebViewActivity directly, with no presenter in between: the composite
 * disposable, the data manager and the scheduler provider. Each injectMembers call takes one value
 * from each provider and hands it to the matching static inject method.
 */
package app.ui.zoom.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.ui.common.zoom.ZoomWebViewActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoomWebViewActivityInjector implements MembersInjector<ZoomWebViewActivity> {
    private final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
    private final Provider<ApiDelegate> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public ZoomWebViewActivityInjector(Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider, Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The value from the composite disposable provider is stored in the activity's compositeDisposable field.
     */
    public static void injectCompositeDisposable(ZoomWebViewActivity instance, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        instance.compositeDisposable = compositeDisposable;
    }

    /**
     * Like the other inject methods, this assigns the field directly, so the activity's field must
     * be public to be written from this package.
     */
    public static void injectDataManager(ZoomWebViewActivity instance, ApiDelegate apiDelegate) {
        instance.dataManager = apiDelegate;
    }

    public static void injectSchedulerProvider(ZoomWebViewActivity instance, SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }

    /**
     * Fields are set in the order disposable, data manager, scheduler provider. Each provider is
     * queried once per call, and a repeat call replaces all three.
     */
    @Override
    public void injectMembers(ZoomWebViewActivity instance) {
        injectCompositeDisposable(instance, compositeDisposableProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
        injectSchedulerProvider(instance, schedulerProvider.get());
    }

}
