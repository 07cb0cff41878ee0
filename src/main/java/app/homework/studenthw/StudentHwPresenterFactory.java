/*
 * Builds StudentHwPresenter instances for dependency injection from three providers. Each get()
 * call fetches an api delegate, a scheduler provider and a disposable container and passes them to
 * newInstance in that order. That order matches the presenter constructor's parameters rather than
 * the field order. The view type V is chosen by the caller of create or newInstance, and create
 * stores the providers without invoking them.
 */
package app.homework.studenthw;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentHwPresenterFactory<V extends StudentDetailView> implements Factory<StudentHwPresenter<V>> {
    public final Provider<ApiDelegate> apiDelegate;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;

    public StudentHwPresenterFactory(Provider<ApiDelegate> apiDelegate, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
        this.apiDelegate = apiDelegate;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    @Override // javax.inject.Provider
    public StudentHwPresenter<V> get() {
        return newInstance(this.apiDelegate.get(), this.schedulerProvider.get(), this.compositeDisposable.get());
    }

    public static <V extends StudentDetailView> StudentHwPresenterFactory<V> create(Provider<ApiDelegate> apiDelegate, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
        return new StudentHwPresenterFactory<>(apiDelegate, schedulerProvider, compositeDisposable);
    }

    public static <V extends StudentDetailView> StudentHwPresenter<V> newInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new StudentHwPresenter<>(apiDelegate, schedulerProvider, compositeDisposable);
    }
}
