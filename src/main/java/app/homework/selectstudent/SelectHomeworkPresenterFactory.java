/*
 * Supplies StudentSelectionPresenterImpl instances for dependency injection from three providers.
 * The view type V is fixed by whoever calls create or newInstance, and get() resolves each
 * provider on every call before passing the values on. The constructor and newInstance both take
 * the api delegate, the scheduler provider and the disposable container in that order. That order
 * differs from the field declaration order, so call sites must follow the parameter order.
 */
package app.homework.selectstudent;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectHomeworkPresenterFactory<V extends StudentSelectionView> implements Factory<StudentSelectionPresenterImpl<V>> {
    public final Provider<ApiDelegate> apiDelegate;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;

    public SelectHomeworkPresenterFactory(Provider<ApiDelegate> apiDelegate, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
        this.apiDelegate = apiDelegate;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public StudentSelectionPresenterImpl<V> get() {
        return newInstance(this.apiDelegate.get(), this.schedulerProvider.get(), this.compositeDisposable.get());
    }

    public static <V extends StudentSelectionView> SelectHomeworkPresenterFactory<V> create(Provider<ApiDelegate> apiDelegate, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
        return new SelectHomeworkPresenterFactory<>(apiDelegate, schedulerProvider, compositeDisposable);
    }

    /**
     * Builds the presenter directly from values. This is the same path that get() ends in.
     */
    public static <V extends StudentSelectionView> StudentSelectionPresenterImpl<V> newInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new StudentSelectionPresenterImpl<>(apiDelegate, schedulerProvider, compositeDisposable);
    }
}
