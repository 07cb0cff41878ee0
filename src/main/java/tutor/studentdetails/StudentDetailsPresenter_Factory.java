/*
 * Dagger factory for StudentDetailsPresenterImpl. Each get takes one value from each of three
 * providers and builds a new presenter through newInstance, while create only wraps the providers.
 */
package tutor.studentdetails;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentDetailsPresenter_Factory<V extends StudentDetailsMvpView>
    implements Factory<StudentDetailsPresenterImpl<V>>
{

    /**
     * Read on each get, so whether presenters share a CompositeDisposable depends on the
     * provider's scope.
     */
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Arguments come in the order data manager, scheduler provider, disposable, matching create,
     * newInstance and the presenter's constructor.
     */
    public StudentDetailsPresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider)
    {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends StudentDetailsMvpView> StudentDetailsPresenter_Factory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider)
    {
        return new StudentDetailsPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends StudentDetailsMvpView> StudentDetailsPresenterImpl<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable)
    {
        return new StudentDetailsPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public StudentDetailsPresenterImpl<V> get()
    {
        // Each get returns a distinct presenter built from freshly requested provider values.
        return newInstance((ApiDelegate)dataManagerProvider.get(), (SchedulerProvider)schedulerProvider.get(), (io.reactivex.disposables.CompositeDisposable)compositeDisposableProvider.get());
    }
}
