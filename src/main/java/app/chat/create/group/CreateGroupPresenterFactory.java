package app.chat.create.group;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ConversationPresenter objects, with the view type bounded by GroupInfoView, from an
 * ApiDelegate, a SchedulerProvider and an RxJava CompositeDisposable. Each dependency is kept as a
 * Provider. get resolves all three and hands them to createInstance, which calls the presenter
 * constructor. newInstance wraps providers in a factory, while createInstance builds a presenter
 * directly from resolved values.
 */
public final class CreateGroupPresenterFactory<V extends GroupInfoView> implements Factory<ConversationPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public CreateGroupPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ConversationPresenter<V> get() {
    // Each call resolves every provider once and returns a new presenter. No instance is kept
    // between calls.
    return createInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends GroupInfoView> CreateGroupPresenterFactory<V> newInstance(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new CreateGroupPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends GroupInfoView> ConversationPresenter<V> createInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new ConversationPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
