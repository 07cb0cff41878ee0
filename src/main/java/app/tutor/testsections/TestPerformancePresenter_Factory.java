/*
 * Dagger factory that builds a new TestPerformancePresenterImpl on each get, taking one value from
 * each of its three providers. create wraps the providers in a factory, and newInstance calls the
 * presenter's constructor directly with ready values.
 */
package app.tutor.testsections;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestPerformancePresenter_Factory<V extends TestPerformanceMvpView>
    implements Factory<TestPerformancePresenterImpl<V>>
{

    /**
     * The providers are read on each get rather than at construction, so their scope decides
     * whether presenters share a CompositeDisposable.
     */
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Arguments come in the order data manager, scheduler provider, disposable, the same order
     * used by create and by the presenter's constructor.
     */
    public TestPerformancePresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider)
    {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends TestPerformanceMvpView> TestPerformancePresenter_Factory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider)
    {
        return new TestPerformancePresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends TestPerformanceMvpView> TestPerformancePresenterImpl<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable)
    {
        return new TestPerformancePresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public TestPerformancePresenterImpl<V> get()
    {
        // Pulls one value from each provider, in constructor order, so each get returns a distinct
        // presenter.
        return newInstance((ApiDelegate)dataManagerProvider.get(), (SchedulerProvider)schedulerProvider.get(), (io.reactivex.disposables.CompositeDisposable)compositeDisposableProvider.get());
    }
}
