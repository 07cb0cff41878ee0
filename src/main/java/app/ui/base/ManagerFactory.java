/*
 * Dagger factory for SessionViewModel. It holds six providers, for the API delegate, scheduler
 * provider, Application, FirebaseMessaging, a CompositeDisposable and MessagingHelper. get()
 * resolves each one and passes the values to provideInstance, which calls the view model's
 * constructor. All six parameter types differ, so a wrong argument order in create, the
 * constructor or provideInstance fails to compile rather than putting a value in the wrong place.
 */
package app.ui.base;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;

import app.network.api.ApiDelegate;
import app.util.MessagingHelper;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerFactory implements Factory<SessionViewModel> {
    public final Provider<ApiDelegate> apiDelegateProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<FirebaseMessaging> firebaseMessagingProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public final Provider<MessagingHelper> messagingHelperProvider;

    public ManagerFactory(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<Application> applicationProvider, Provider<FirebaseMessaging> firebaseMessagingProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider, Provider<MessagingHelper> messagingHelperProvider) {
        this.apiDelegateProvider = apiDelegateProvider;
        this.schedulerProvider = schedulerProvider;
        this.applicationProvider = applicationProvider;
        this.firebaseMessagingProvider = firebaseMessagingProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.messagingHelperProvider = messagingHelperProvider;
    }

    /**
     * Static entry point that only forwards the six providers to the constructor.
     */
    public static ManagerFactory create(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<Application> applicationProvider, Provider<FirebaseMessaging> firebaseMessagingProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider, Provider<MessagingHelper> messagingHelperProvider) {
        return new ManagerFactory(apiDelegateProvider, schedulerProvider, applicationProvider, firebaseMessagingProvider, compositeDisposableProvider, messagingHelperProvider);
    }

    /**
     * Builds the view model straight from resolved values, so callers that already hold them can
     * skip the providers.
     */
    public static SessionViewModel provideInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, Application application, FirebaseMessaging firebaseMessaging, io.reactivex.disposables.CompositeDisposable compositeDisposable, MessagingHelper messagingHelper) {
        return new SessionViewModel(apiDelegate, schedulerProvider, application, firebaseMessaging, compositeDisposable, messagingHelper);
    }

    @Override
    public SessionViewModel get() {
        return ManagerFactory.provideInstance(apiDelegateProvider.get(), schedulerProvider.get(), applicationProvider.get(), firebaseMessagingProvider.get(), compositeDisposableProvider.get(), messagingHelperProvider.get());
    }
}
