/*
 * Builds FeedbackViewModel objects from five dependencies: an ApiDelegate, a CompositeDisposable,
 * a SchedulerProvider, a SessionViewModel and the Android Application. Each dependency has its own
 * Provider field. get reads each provider once and forwards the values to createInstance, which
 * calls the view model constructor. newInstance wraps five providers in a factory, while
 * createInstance takes ready values and can be used without a factory.
 */
package app.chat.conversations;

import android.app.Application;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateBroadcastMembersInjectorFactory implements Factory<FeedbackViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public final Provider<Application> applicationProvider;

  public CreateBroadcastMembersInjectorFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider,
      Provider<Application> applicationProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Arguments follow the constructor order, with the disposable before the scheduler. That
    // differs from the presenter factories, which pass the scheduler first. A swap fails to
    // compile because the types differ.
    return createInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get(), applicationProvider.get());
  }

  public static CreateBroadcastMembersInjectorFactory newInstance(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider,
      Provider<Application> applicationProvider) {
    return new CreateBroadcastMembersInjectorFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider, applicationProvider);
  }

  public static FeedbackViewModel createInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel, Application application) {
    // Every call builds a fresh view model, so two get calls give two distinct objects even when
    // the providers return the same dependencies.
    return new FeedbackViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel, application);
  }
}
