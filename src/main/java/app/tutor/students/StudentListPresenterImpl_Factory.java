package app.tutor.students;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds the presenter from three providers, resolving a new value from each on every get.
 */
public final class StudentListPresenterImpl_Factory<V extends StudentListView>
        implements Factory<StudentListPresenterImpl<V>> {
    /**
     * Field names do not match their types; the order passed to the constructor is what counts.
     */
    public final Provider<ApiDelegate> dataManagerProvider;

    public final Provider<SchedulerProvider> apiManagerProvider;

    public final Provider<CompositeDisposable> schedulerProvider;

    public StudentListPresenterImpl_Factory(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<SchedulerProvider> apiManagerProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public StudentListPresenterImpl<V> get() {
        // Argument order must stay ApiDelegate, SchedulerProvider, CompositeDisposable to match
        // the presenter constructor.
        return newInstance(dataManagerProvider.get(), apiManagerProvider.get(), schedulerProvider.get());
    }

    public static <V extends StudentListView> StudentListPresenterImpl_Factory<V> create(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<SchedulerProvider> apiManagerProvider,
            Provider<CompositeDisposable> compositeDisposable) {
        return new StudentListPresenterImpl_Factory<V>(
                dataManagerProvider, apiManagerProvider, compositeDisposable);
    }

    /**
     * Static creation for callers that already hold the dependencies, bypassing the providers.
     */
    public static <V extends StudentListView> StudentListPresenterImpl<V> newInstance(
            ApiDelegate gson, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new StudentListPresenterImpl<V>(gson, schedulerProvider, compositeDisposable);
    }
}
