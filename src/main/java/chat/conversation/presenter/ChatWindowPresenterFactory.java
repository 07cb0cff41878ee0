/*
 * Builds ConversationPresenter objects for views of type ReportChatView or a subtype. get reads
 * one value from each of the three stored providers, in the order data manager, scheduler
 * provider, composite disposable. It forwards them to the static newInstance, which calls the
 * presenter constructor. create is only a static wrapper around this factory's constructor, and
 * nothing is cached, so each get yields a new presenter.
 */
package chat.conversation.presenter;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatWindowPresenterFactory<V extends ReportChatView> implements Factory<ConversationPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public ChatWindowPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ConversationPresenter<V> get() {
    // The providers are queried at the moment of each call, so every presenter receives whatever
    // instances they return then.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ReportChatView> ChatWindowPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new ChatWindowPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * This builds a presenter from already-resolved dependencies without providers. The caller picks
   * the type argument V, and erasure means it is not checked at runtime.
   */
  public static <V extends ReportChatView> ConversationPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new ConversationPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
