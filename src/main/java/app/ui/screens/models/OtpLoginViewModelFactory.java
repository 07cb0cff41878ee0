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
 * Builds OtpLoginViewModel from six providers. Every get() call resolves all six again.
 */
public final class OtpLoginViewModelFactory implements Factory<OtpLoginViewModel> {

    public final Provider<io.reactivex.disposables.CompositeDisposable> busProvider;

    public final Provider<SchedulerProvider> analyticsProvider;

    public final Provider<SessionViewModel> helperProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<ApiDelegate> apiProvider;

    public final Provider<BottomSheetBaseViewModel> bottomSheetViewModelProvider;

    /**
     * Parameter order here differs from LoginViewModelFactory, with bus first. Callers must pass
     * providers in exactly this order.
     */
    public OtpLoginViewModelFactory(Provider<io.reactivex.disposables.CompositeDisposable> busProvider, Provider<SchedulerProvider> analyticsProvider, Provider<SessionViewModel> helperProvider, Provider<Application> applicationProvider, Provider<ApiDelegate> apiProvider, Provider<BottomSheetBaseViewModel> bottomSheetViewModelProvider) {
        this.busProvider = busProvider;
        this.analyticsProvider = analyticsProvider;
        this.helperProvider = helperProvider;
        this.applicationProvider = applicationProvider;
        this.apiProvider = apiProvider;
        this.bottomSheetViewModelProvider = bottomSheetViewModelProvider;
    }

    public static OtpLoginViewModelFactory create(Provider<io.reactivex.disposables.CompositeDisposable> busProvider, Provider<SchedulerProvider> analyticsProvider, Provider<SessionViewModel> helperProvider, Provider<Application> applicationProvider, Provider<ApiDelegate> apiProvider, Provider<BottomSheetBaseViewModel> bottomSheetViewModelProvider) {
        return new OtpLoginViewModelFactory(busProvider, analyticsProvider, helperProvider, applicationProvider, apiProvider, bottomSheetViewModelProvider);
    }

    @Override
    public OtpLoginViewModel get() {
        // Order must match newInstance: bus, SchedulerProvider, SessionViewModel, Application,
        // ApiDelegate, BottomSheetBaseViewModel.
        return newInstance(busProvider.get(), analyticsProvider.get(), helperProvider.get(), applicationProvider.get(), apiProvider.get(), bottomSheetViewModelProvider.get());
    }

    /**
     * The last argument is a BottomSheetBaseViewModel even though it is named repository. It is
     * passed through unchanged.
     */
    public static OtpLoginViewModel newInstance(io.reactivex.disposables.CompositeDisposable bus, SchedulerProvider analytics, SessionViewModel helper, Application application, ApiDelegate apiRepo, BottomSheetBaseViewModel repository) {
        return new OtpLoginViewModel(bus, analytics, helper, application, apiRepo, repository);
    }


}
