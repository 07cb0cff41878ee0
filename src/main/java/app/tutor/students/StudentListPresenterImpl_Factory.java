/*
 * Creates StudentListPresenterImpl instances for Dagger. get() draws an ApiDelegate, a
 * SchedulerProvider and a CompositeDisposable from the stored providers and passes them to
 * newInstance, which builds a new presenter each time. The type parameter V only fixes the
 * presenter's view type; nothing here depends on it.
 */
package app.tutor.students;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class StudentListPresenterImpl_Factory<V extends StudentListView>
        implements Factory<StudentListPresenterImpl<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public StudentListPresenterImpl_Factory(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public StudentListPresenterImpl<V> get() {
        // Argument order follows the presenter constructor: data manager, scheduler provider, then
        // disposables.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends StudentListView> StudentListPresenterImpl_Factory<V> create(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new StudentListPresenterImpl_Factory<V>(
                dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Calls the constructor directly, so every instance starts with hasMore true, pageOffset 0 and
     * loading false.
     */
    public static <V extends StudentListView> StudentListPresenterImpl<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new StudentListPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
    }
}
