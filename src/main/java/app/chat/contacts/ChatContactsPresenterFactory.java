/*
 * Builds ChatContactsPresenterImpl objects from an ApiDelegate, a SchedulerProvider and an RxJava
 * CompositeDisposable. Each dependency is held as a Provider, and get reads all three and forwards
 * them to createInstance, which calls the presenter constructor. newInstance wraps the three
 * providers in a factory. createInstance needs no factory and builds a presenter straight from
 * ready values, in the same argument order as the constructor.
 */
package app.chat.contacts;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatContactsPresenterFactory<V extends ChatContactsMvpView> implements Factory<ChatContactsPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public ChatContactsPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ChatContactsPresenterImpl<V> get() {
    // A new presenter is made on every call, and each provider is asked once per call. Two calls
    // therefore give two distinct presenters, even if the providers hand back shared dependencies.
    return createInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ChatContactsMvpView> ChatContactsPresenterFactory<V> newInstance(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new ChatContactsPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends ChatContactsMvpView> ChatContactsPresenterImpl<V> createInstance(
      ApiDelegate dataManager,
      SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new ChatContactsPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
