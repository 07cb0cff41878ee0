/*
 * Dagger-style factory that builds a SendNoticePresenter from three providers: an ApiDelegate, a
 * SchedulerProvider and a CompositeDisposable. create only wraps the providers in a factory.
 * newInstance calls the constructor with values already at hand, and get() pulls one value from
 * each provider and forwards them to it.
 */
package app.announcement.send;

import dagger.internal.Factory;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import javax.inject.Provider;

public final class SendNoticePresenterFactory implements Factory<SendNoticePresenter> {

    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public SendNoticePresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public SendNoticePresenter get() {
        // Each call asks every provider again and builds a new presenter, so whether dependencies
        // are shared depends on how the providers are bound.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    public static SendNoticePresenterFactory create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        return new SendNoticePresenterFactory(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    public static SendNoticePresenter newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposable) {
        return new SendNoticePresenter(dataManager, schedulerProvider, disposable);
    }
}
