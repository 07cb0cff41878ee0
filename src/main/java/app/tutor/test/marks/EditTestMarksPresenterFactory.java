/*
 * Builds EditTestMarksPresenterImpl instances for Dagger from three javax.inject providers. get
 * reads one value from each provider and passes them to newInstance, so every call constructs a
 * new presenter. create and newInstance are static entry points that need no factory instance: the
 * first wraps providers and the second takes ready values. The field holding the ApiDelegate
 * provider is named dataManagerProvider.
 */
package app.tutor.test.marks;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditTestMarksPresenterFactory<V extends EditTestMarksView> implements Factory<EditTestMarksPresenterImpl<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public EditTestMarksPresenterFactory(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        dataManagerProvider = apiDelegateProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public EditTestMarksPresenterImpl<V> get() {
        // Providers are read on each get call, not when the factory is built, so the factory keeps
        // no presenter and repeated calls yield separate presenters.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends EditTestMarksView> EditTestMarksPresenterFactory<V> create(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new EditTestMarksPresenterFactory<>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends EditTestMarksView> EditTestMarksPresenterImpl<V> newInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new EditTestMarksPresenterImpl<>(apiDelegate, schedulerProvider, compositeDisposable);
    }
}
