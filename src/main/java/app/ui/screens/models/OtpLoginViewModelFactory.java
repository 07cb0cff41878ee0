/*
 * Builds an OtpLoginViewModel from six providers. get() resolves each one and passes the results
 * to newInstance, which calls the OtpLoginViewModel constructor with them unchanged. create is a
 * static shorthand for the constructor that keeps the same six providers.
 */
package app.ui.screens.models;

import android.app.Application;

import app.di.models.OtpLoginViewModel;
import app.network.api.ApiDelegate;
import app.ui.base.BottomSheetBaseViewModel;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Not generic: each get() call yields an OtpLoginViewModel.
 */
public final class OtpLoginViewModelFactory implements Factory<OtpLoginViewModel> {

    /**
     * Unlike LoginViewModelFactory, this factory takes no phone number parser.
     */
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<SessionViewModel> sessionViewModelProvider;

    /**
     * The Application arrives through a provider like the other dependencies, so the view model
     * receives it as a plain constructor argument.
     */
    public final Provider<Application> applicationProvider;

    public final Provider<ApiDelegate> apiProvider;

    /**
     * Resolved on every get() call along with the rest; whether view models share a
     * BottomSheetBaseViewModel depends on how this provider is bound.
     */
    public final Provider<BottomSheetBaseViewModel> bottomSheetViewModelProvider;

    /**
     * Parameter order here differs from LoginViewModelFactory, with compositeDisposable first. Callers must pass
     * providers in exactly this order.
     */
    public OtpLoginViewModelFactory(Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider, Provider<Application> applicationProvider, Provider<ApiDelegate> apiProvider, Provider<BottomSheetBaseViewModel> bottomSheetViewModelProvider) {
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.schedulerProvider = schedulerProvider;
        this.sessionViewModelProvider = sessionViewModelProvider;
        this.applicationProvider = applicationProvider;
        this.apiProvider = apiProvider;
        this.bottomSheetViewModelProvider = bottomSheetViewModelProvider;
    }

    /**
     * All six provider types differ, so the compiler rejects arguments given in the wrong order.
     */
    public static OtpLoginViewModelFactory create(Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider, Provider<Application> applicationProvider, Provider<ApiDelegate> apiProvider, Provider<BottomSheetBaseViewModel> bottomSheetViewModelProvider) {
        return new OtpLoginViewModelFactory(compositeDisposableProvider, schedulerProvider, sessionViewModelProvider, applicationProvider, apiProvider, bottomSheetViewModelProvider);
    }

    @Override
    public OtpLoginViewModel get() {
        // Order must match newInstance: compositeDisposable, SchedulerProvider, SessionViewModel, Application,
        // ApiDelegate, BottomSheetBaseViewModel.
        return newInstance(compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get(), applicationProvider.get(), apiProvider.get(), bottomSheetViewModelProvider.get());
    }

    /**
     * The last argument is the BottomSheetBaseViewModel. It is
     * passed through unchanged.
     */
    public static OtpLoginViewModel newInstance(io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel, Application application, ApiDelegate api, BottomSheetBaseViewModel bottomSheetViewModel) {
        // Always builds a new view model, and no argument is checked for null before the
        // constructor runs.
        return new OtpLoginViewModel(compositeDisposable, schedulerProvider, sessionViewModel, application, api, bottomSheetViewModel);
    }


}
