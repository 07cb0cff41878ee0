/*
 * Produces ChatServicePresenter objects. get reads one value from each stored provider, in the
 * order data manager, scheduler provider, composite disposable. It forwards them to newInstance,
 * which calls the @Inject constructor. create only wraps this factory's constructor.
 */
package e.a.a.w.c.chat;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatServicePresenterFactory implements Factory<ChatServicePresenter> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public ChatServicePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ChatServicePresenter get() {
    // A new presenter is built on every call, because this class holds no cached instance.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static ChatServicePresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new ChatServicePresenterFactory(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * This lets callers build the presenter from already-resolved dependencies without going through
   * the providers.
   */
  public static ChatServicePresenter newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new ChatServicePresenter(dataManager, schedulerProvider, compositeDisposable);
  }
}
