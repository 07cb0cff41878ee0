package app.storedata.di;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a new DownloadViewModel on every get(), with four dependencies resolved lazily.
 */
public final class StoreDataModelFactory implements Factory<DownloadViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider;

  /**
   * Supplies the SchedulerProvider despite its name. It is passed as the third constructor
   * argument.
   */
  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<SessionViewModel> screenProvider;

  public StoreDataModelFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.screenProvider = screenProvider;
  }

  @Override
  public DownloadViewModel get() {
    // The order is data, i.e.a0.a, scheduler, session. This matches the other view model
    // factories, not the presenter ones.
    return newInstance(dataManagerProvider.get(), analyticsProvider.get(), prefsProvider.get(), screenProvider.get());
  }

  /**
   * Only stores the providers. Resolution waits until get().
   */
  public static StoreDataModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    return new StoreDataModelFactory(dataManagerProvider, analyticsProvider, prefsProvider, screenProvider);
  }

  /**
   * Constructs directly from resolved values. The parameter order must track the constructor.
   */
  public static DownloadViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable analytics, SchedulerProvider prefs, SessionViewModel screen) {
    return new DownloadViewModel(dataManager, analytics, prefs, screen);
  }
}
