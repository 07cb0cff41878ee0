/*
 * Builds QuestionPresenter objects for dependency injection. The factory holds three providers. On
 * each get() it draws one value from each and forwards them through newInstance to the presenter
 * constructor. The static create method returns a factory over the given providers.
 */
package app.ui.student.cms.question;

import app.ui.base.SessionView;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class QuestionPresenterFactory<V extends SessionView> implements Factory<QuestionPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Arguments are data manager, scheduler, disposable, in that order, unlike the order of the
     * field declarations.
     */
    public QuestionPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                        Provider<SchedulerProvider> schedulerProvider,
                                        Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposableProvider;
    }

    public static <V extends SessionView> QuestionPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new QuestionPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends SessionView> QuestionPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        // Lets callers build a presenter from ready values without providers.
        return new QuestionPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public QuestionPresenter<V> get() {
        // A new value is drawn from each provider per call, so the providers decide what is
        // shared.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposable.get());
    }
}
