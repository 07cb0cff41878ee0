/*
 * Builds CownerDetailsPresenter objects from three providers: the data layer, the schedulers and a
 * CompositeDisposable. get() pulls a value from each provider when called and passes them to
 * newInstance, so each call gives a new presenter. create only wraps the providers, and
 * newInstance calls the constructor directly with ready values.
 */
package tutor.coowner.details.injection;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CownerDetailsPresenter_Factory<V extends CownerDetailsMvpView> implements Factory<CownerDetailsPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public CownerDetailsPresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Declared after the constructor but assigned in it, since Java field order does not matter
     * here. Like the other two providers it is final and set once.
     */
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    @Override
    public CownerDetailsPresenter<V> get() {
        // Each get() queries all three providers again, in argument order, rather than reusing
        // earlier values.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends CownerDetailsMvpView> CownerDetailsPresenter_Factory<V>  create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new CownerDetailsPresenter_Factory<V>( dataManagerProvider,  schedulerProvider,  compositeDisposableProvider);
    }

    /**
     * Lets callers that already hold the three dependencies build a presenter without any
     * providers.
     */
    public static <V extends CownerDetailsMvpView> CownerDetailsPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new CownerDetailsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }
}
