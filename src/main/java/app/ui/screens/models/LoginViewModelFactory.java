package app.ui.screens.models;

import app.di.models.LoginViewModel;
import app.network.api.ApiDelegate;
import app.util.PhoneNumberParser;
import app.util.SchedulerProvider;
import app.ui.base.SessionViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LoginViewModel from five providers. Each get() asks every provider again, so scoping is
 * decided by the providers, not here.
 */
public final class LoginViewModelFactory implements Factory<LoginViewModel> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> busProvider;

    public final Provider<SchedulerProvider> analyticsProvider;

    public final Provider<PhoneNumberParser> repositoryProvider;

    public final Provider<SessionViewModel> helperProvider;

    /**
     * Providers are stored, not resolved, so nothing is built until get() is called.
     */
    public LoginViewModelFactory(Provider<ApiDelegate> apiProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider, Provider<SchedulerProvider> analyticsProvider, Provider<PhoneNumberParser> repositoryProvider, Provider<SessionViewModel> helperProvider) {
        this.apiProvider = apiProvider;
        this.busProvider = busProvider;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }

    public static LoginViewModelFactory create(Provider<ApiDelegate> apiProvider, Provider<io.reactivex.disposables.CompositeDisposable> busProvider, Provider<SchedulerProvider> analyticsProvider, Provider<PhoneNumberParser> repositoryProvider, Provider<SessionViewModel> helperProvider) {
        return new LoginViewModelFactory(apiProvider, busProvider, analyticsProvider, repositoryProvider, helperProvider);
    }

    @Override
    public LoginViewModel get() {
        // Argument order must match newInstance: api, bus, the SchedulerProvider, the
        // PhoneNumberParser, then the SessionViewModel.
        return newInstance(apiProvider.get(), busProvider.get(), analyticsProvider.get(), repositoryProvider.get(), helperProvider.get());
    }

    /**
     * Direct construction path that skips the providers. Keep its parameter order in step with the
     * LoginViewModel constructor.
     */
    public static LoginViewModel newInstance(ApiDelegate api, io.reactivex.disposables.CompositeDisposable bus, SchedulerProvider analytics, PhoneNumberParser repository, SessionViewModel helper) {
        return new LoginViewModel(api, bus, analytics, repository, helper);
    }


}
