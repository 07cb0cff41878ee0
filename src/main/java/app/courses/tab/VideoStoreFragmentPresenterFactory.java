/*
 * Supplies OnlineCoursesPresenterImpl objects to Dagger. The three providers given to the
 * constructor, or to the static create, are kept in public fields. get() resolves each of them and
 * forwards the values to newInstance, which does the actual construction.
 */
package app.courses.tab;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoStoreFragmentPresenterFactory<V extends OnlineCoursesView> implements Factory<OnlineCoursesPresenterImpl<V>> {
    public VideoStoreFragmentPresenterFactory(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public OnlineCoursesPresenterImpl<V> get() {
        // Each get() makes one call to each provider, in parameter order. This factory does no
        // caching of its own, so any reuse of the ApiDelegate or disposable container comes from
        // the providers.
        return newInstance(this.dataManager.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }

    public static <V extends OnlineCoursesView> VideoStoreFragmentPresenterFactory<V> create(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new VideoStoreFragmentPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends OnlineCoursesView> OnlineCoursesPresenterImpl<V> newInstance(final ApiDelegate dataManager, final SchedulerProvider schedulerProvider, final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        // This can be used without providers, for example to build a presenter from values already
        // at hand.
        return new OnlineCoursesPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    public final Provider<ApiDelegate> dataManager;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
}
