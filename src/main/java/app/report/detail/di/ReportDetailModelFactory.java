/*
 * Builds a CategoryViewModel for a Dagger graph from providers of an ApiDelegate, an RxJava
 * CompositeDisposable, a SchedulerProvider and a SessionViewModel. The graph gets the factory
 * through create. Each get() resolves the four providers and passes the values to newInstance,
 * which invokes the CategoryViewModel constructor. Every get() produces a new view model, and an
 * exception thrown by any provider stops the build before the constructor runs.
 */
package app.report.detail.di;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportDetailModelFactory implements Factory<CategoryViewModel> {
  /**
   * Source of the ApiDelegate, passed first.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  /**
   * Holds the SchedulerProvider, which is passed third.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Source of the SessionViewModel, passed last.
   */
  public final Provider<SessionViewModel> sessionViewModelProvider;

  public ReportDetailModelFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Order: data, CompositeDisposable, scheduler, session. Swapping the second and third calls changes which
    // value each constructor parameter receives.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the four providers without resolving them.
   */
  public static ReportDetailModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new ReportDetailModelFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Direct construction from ready values, shared by get() and by any caller that has no
   * providers.
   */
  public static CategoryViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
    return new CategoryViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
