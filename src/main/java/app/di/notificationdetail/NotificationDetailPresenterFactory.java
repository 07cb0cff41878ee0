/*
 * Builds a DeletePresenter for the notification detail screen. get() resolves the API delegate,
 * scheduler provider and composite disposable, in that order, and passes them to newInstance,
 * which calls the DeletePresenter constructor with the same values. create is a static shorthand
 * for the constructor.
 */
package app.di.notificationdetail;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * V limits the presenter's view type to DeleteView at compile time only; erasure drops the check
 * at run time.
 */
public final class NotificationDetailPresenterFactory<V extends DeleteView> implements Factory<DeletePresenter<V>> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public NotificationDetailPresenterFactory(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends DeleteView> NotificationDetailPresenterFactory<V> create(Provider<ApiDelegate> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new NotificationDetailPresenterFactory<V>(apiProvider, schedulerProvider, compositeDisposableProvider);
    }

    @Override
    public DeletePresenter<V> get() {
        // All three providers are resolved again on every call; dependency sharing follows their
        // bindings.
        return newInstance(apiProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Always constructs a new DeletePresenter, so calls never return the same object.
     */
    public static <V extends DeleteView> DeletePresenter<V> newInstance(ApiDelegate api, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new DeletePresenter<V>(api, schedulerProvider, compositeDisposable);
    }


}
