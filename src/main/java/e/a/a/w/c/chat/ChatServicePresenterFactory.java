package e.a.a.w.c.chat;

import app.network.api.ApiDelegate;

import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Factory that builds a new ChatServicePresenter from the three providers on every get().
 */
public final class ChatServicePresenterFactory implements b_2<ChatServicePresenter> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

  public ChatServicePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ChatServicePresenter get() {
    // No caching here; any sharing of presenters has to come from how the factory itself is
    // scoped.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static ChatServicePresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    return new ChatServicePresenterFactory(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static ChatServicePresenter newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {
    return new ChatServicePresenter(dataManager, schedulerProvider, compositeDisposable);
  }
}
