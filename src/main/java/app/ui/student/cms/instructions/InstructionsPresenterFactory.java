/*
 * Builds InstructionsPresenter objects for dependency injection. Three providers are stored at
 * construction. Each get() takes one value from each and passes them to newInstance, which calls
 * the presenter constructor. The static create method is how callers obtain the factory.
 */
package app.ui.student.cms.instructions;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class InstructionsPresenterFactory<V extends InstructionsMvpView> implements Factory<InstructionsPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Argument order is data manager, scheduler, disposable, which is not the order of the field
     * declarations above.
     */
    public InstructionsPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                        Provider<SchedulerProvider> schedulerProvider,
                                        Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposableProvider;
    }

    public static <V extends InstructionsMvpView> InstructionsPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new InstructionsPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends InstructionsMvpView> InstructionsPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        // Builds a presenter directly from ready values without going through providers.
        return new InstructionsPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public InstructionsPresenter<V> get() {
        // Each call draws new values from every provider, so reuse across presenters depends on
        // the providers.
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.compositeDisposable.get());
    }
}
