/*
 * Builds a LoginViewModel from five providers. get() resolves the API delegate, composite
 * disposable, scheduler provider, phone number parser and session view model, and hands them to
 * newInstance, which passes them unchanged to the LoginViewModel constructor. create is the static
 * equivalent of the constructor.
 */
package app.ui.screens.models;

import app.di.models.LoginViewModel;
import app.network.api.ApiDelegate;
import app.util.PhoneNumberParser;
import app.util.SchedulerProvider;
import app.ui.base.SessionViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unlike the presenter factories, this one is not generic and yields a single concrete view model
 * type.
 */
public final class LoginViewModelFactory implements Factory<LoginViewModel> {

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<PhoneNumberParser> phoneNumberParserProvider;

    /**
     * This factory does not cache the SessionViewModel; whether separate LoginViewModels get the
     * same one depends only on how this provider is bound.
     */
    public final Provider<SessionViewModel> sessionViewModelProvider;

    public LoginViewModelFactory(Provider<ApiDelegate> apiProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<PhoneNumberParser> phoneNumberParserProvider, Provider<SessionViewModel> sessionViewModelProvider) {
        this.apiProvider = apiProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.schedulerProvider = schedulerProvider;
        this.phoneNumberParserProvider = phoneNumberParserProvider;
        this.sessionViewModelProvider = sessionViewModelProvider;
    }

    /**
     * Takes the providers in the constructor's order, with the API provider first and the
     * composite disposable second.
     */
    public static LoginViewModelFactory create(Provider<ApiDelegate> apiProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<PhoneNumberParser> phoneNumberParserProvider, Provider<SessionViewModel> sessionViewModelProvider) {
        return new LoginViewModelFactory(apiProvider, compositeDisposableProvider, schedulerProvider, phoneNumberParserProvider, sessionViewModelProvider);
    }

    @Override
    public LoginViewModel get() {
        // Argument order must match newInstance: api, compositeDisposable, the SchedulerProvider, the
        // PhoneNumberParser, then the SessionViewModel.
        return newInstance(apiProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), phoneNumberParserProvider.get(), sessionViewModelProvider.get());
    }

    /**
     * Each call constructs a new LoginViewModel, and none of the five arguments is checked for
     * null here.
     */
    public static LoginViewModel newInstance(ApiDelegate api, io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, PhoneNumberParser phoneNumberParser, SessionViewModel sessionViewModel) {
        return new LoginViewModel(api, compositeDisposable, schedulerProvider, phoneNumberParser, sessionViewModel);
    }


}
