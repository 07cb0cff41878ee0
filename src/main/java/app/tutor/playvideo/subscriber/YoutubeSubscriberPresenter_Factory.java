/*
 * Builds YoutubeSubscriberPresenter instances for dependency injection. The constructor or create
 * only stores the three providers, and they are resolved only in get. Each call to get requests a
 * fresh ApiDelegate, SchedulerProvider and CompositeDisposable and passes them to newInstance.
 * Field and parameter order follows the presenter constructor, which takes the scheduler before
 * the disposable container, unlike the YtPlayerPresenter factory.
 */
package app.tutor.playvideo.subscriber;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class YoutubeSubscriberPresenter_Factory implements Factory<YoutubeSubscriberPresenter> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public YoutubeSubscriberPresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static YoutubeSubscriberPresenter_Factory create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new YoutubeSubscriberPresenter_Factory(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * The only call to the presenter constructor; swapping schedulerProvider and
     * compositeDisposable here would not compile, because their types differ.
     */
    public static YoutubeSubscriberPresenter newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new YoutubeSubscriberPresenter(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public YoutubeSubscriberPresenter get() {
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }
}
