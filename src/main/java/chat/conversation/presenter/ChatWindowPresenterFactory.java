package chat.conversation.presenter;

import app.network.api.ApiDelegate;

import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds a ConversationPresenter for any ReportChatView; the type argument only narrows the
 * generic.
 */
public final class ChatWindowPresenterFactory<V extends ReportChatView> implements b_2<ConversationPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

  public ChatWindowPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ConversationPresenter<V> get() {
    // Each get() builds a new presenter, so sharing one has to come from the scoping around this
    // factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ReportChatView> ChatWindowPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    return new ChatWindowPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static path for callers that already hold the dependencies; argument order must match the
   * ConversationPresenter constructor.
   */
  public static <V extends ReportChatView> ConversationPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      i.e.a0.a compositeDisposable) {
    return new ConversationPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
