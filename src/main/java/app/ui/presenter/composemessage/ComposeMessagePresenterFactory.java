/*
 * Creates ComposeMessagePresenter instances for any view type V. get draws a data manager, a
 * scheduler provider and a CompositeDisposable from the stored providers and passes them to
 * newInstance, which calls the presenter's constructor. The order is data manager, scheduler,
 * disposables, matching that constructor and differing from the four-argument view model
 * factories.
 */
package app.ui.presenter.composemessage;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposeMessagePresenterFactory<V extends ComposeMessageMvpView> implements Factory<ComposeMessagePresenter<V>> {

    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    public ComposeMessagePresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposablesProvider = disposablesProvider;
    }

    /**
     * create and newInstance declare their own V, so a caller picks the view type per call; the
     * returned factory instance then fixes it for every get.
     */
    public static <V extends ComposeMessageMvpView> ComposeMessagePresenterFactory<V> create(final Provider<ApiDelegate> dataManagerProvider, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        return new ComposeMessagePresenterFactory<>(dataManagerProvider, schedulerProvider, disposablesProvider);
    }

    public static <V extends ComposeMessageMvpView> ComposeMessagePresenter<V> newInstance(final ApiDelegate dataManager, final SchedulerProvider schedulerProvider, final io.reactivex.disposables.CompositeDisposable disposables) {
        return new ComposeMessagePresenter<>(dataManager, schedulerProvider, disposables);
    }

    @Override
    public ComposeMessagePresenter<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposablesProvider.get());
    }
}
