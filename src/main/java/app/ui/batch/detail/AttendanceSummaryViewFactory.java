/*
 * Dagger-style factory for BatchDetailPresenter, built from an ApiDelegate, a CompositeDisposable,
 * a SchedulerProvider and a SessionViewModel. get() pulls one value from each provider and hands
 * them to newInstance, which calls the constructor in the same order, with the disposable before
 * the scheduler. create only wraps the providers, and each get() builds a new presenter.
 */
package app.ui.batch.detail;

import dagger.internal.Factory;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import javax.inject.Provider;

public final class AttendanceSummaryViewFactory implements Factory<BatchDetailPresenter> {

    public final Provider<ApiDelegate> dataManagerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Comes from its own provider, so whether presenters share one session object depends on how
     * that provider is bound.
     */
    public final Provider<SessionViewModel> sessionViewModelProvider;

    public AttendanceSummaryViewFactory(Provider<ApiDelegate> dataManagerProvider,
                                        Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider,
                                        Provider<SchedulerProvider> schedulerProvider,
                                        Provider<SessionViewModel> sessionViewModelProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.disposableProvider = disposableProvider;
        this.schedulerProvider = schedulerProvider;
        this.sessionViewModelProvider = sessionViewModelProvider;
    }

    @Override
    public BatchDetailPresenter get() {
        // Argument order follows newInstance, not the field order of a typical presenter
        // constructor; swapping the disposable and scheduler here would not compile, because their
        // types differ.
        return newInstance(dataManagerProvider.get(), disposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
    }

    public static AttendanceSummaryViewFactory create(Provider<ApiDelegate> dataManagerProvider,
                                                      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider,
                                                      Provider<SchedulerProvider> schedulerProvider,
                                                      Provider<SessionViewModel> sessionViewModelProvider) {
        return new AttendanceSummaryViewFactory(dataManagerProvider, disposableProvider, schedulerProvider,
                sessionViewModelProvider);
    }

    /**
     * Builds the presenter directly when the four dependencies are already at hand.
     */
    public static BatchDetailPresenter newInstance(ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable disposable,
                                                   SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
        return new BatchDetailPresenter(dataManager, disposable, schedulerProvider,
                sessionViewModel);
    }
}
