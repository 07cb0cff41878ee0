/*
 * Dagger-style factory that produces BatchTimingPresenter instances typed to a view V that extends
 * TimingView. get() pulls one ApiDelegate, SchedulerProvider and CompositeDisposable from the
 * providers and passes them to newInstance, which calls the presenter's constructor in that order.
 * create only wraps the providers. V matters only at compile time, so one factory class serves any
 * TimingView subtype.
 */
package app.batch.timings;

import dagger.internal.Factory;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import javax.inject.Provider;

public final class AttendanceSummaryPresenterFactory<V extends TimingView> implements Factory<BatchTimingPresenter<V>> {

    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public AttendanceSummaryPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                             Provider<SchedulerProvider> schedulerProvider,
                                             Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public BatchTimingPresenter<V> get() {
        // Builds a new presenter on each call, since newInstance always uses new.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    public static <V extends TimingView> AttendanceSummaryPresenterFactory<V> create(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        return new AttendanceSummaryPresenterFactory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    /**
     * Lets callers build the presenter directly when the three dependencies are already at hand,
     * without any providers.
     */
    public static <V extends TimingView> BatchTimingPresenter<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposable) {
        return new BatchTimingPresenter<V>(dataManager, schedulerProvider, disposable);
    }
}
