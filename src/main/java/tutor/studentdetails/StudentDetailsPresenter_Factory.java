package tutor.studentdetails;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get, taking fresh values from the three providers.
 */
public final class StudentDetailsPresenter_Factory<V extends StudentDetailsMvpView>
    implements Factory<StudentDetailsPresenterImpl<V>>
{

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Provider order is data manager, scheduler, composite disposable, matching the presenter
     * constructor.
     */
    public StudentDetailsPresenter_Factory(Provider<ApiDelegate> provider, Provider<SchedulerProvider> provider1, Provider<io.reactivex.disposables.CompositeDisposable> provider2)
    {
        dataManagerProvider = provider;
        schedulerProvider = provider1;
        compositeDisposableProvider = provider2;
    }

    public static <V extends StudentDetailsMvpView> StudentDetailsPresenter_Factory<V> create(Provider<ApiDelegate> provider, Provider<SchedulerProvider> provider1, Provider<io.reactivex.disposables.CompositeDisposable> provider2)
    {
        return new StudentDetailsPresenter_Factory<>(provider, provider1, provider2);
    }

    public static <V extends StudentDetailsMvpView> StudentDetailsPresenterImpl<V> newInstance(ApiDelegate apidelegate, SchedulerProvider schedulerprovider, io.reactivex.disposables.CompositeDisposable compositedisposable)
    {
        return new StudentDetailsPresenterImpl<>(apidelegate, schedulerprovider, compositedisposable);
    }

    @Override
    public StudentDetailsPresenterImpl<V> get()
    {
        // Each get call pulls from the providers, so the presenter is only shared if those
        // providers share it.
        return newInstance((ApiDelegate)dataManagerProvider.get(), (SchedulerProvider)schedulerProvider.get(), (io.reactivex.disposables.CompositeDisposable)compositeDisposableProvider.get());
    }
}
