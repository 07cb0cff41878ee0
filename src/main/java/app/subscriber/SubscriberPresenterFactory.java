package app.subscriber;

import android.content.Context;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SubscriberPresenter and then sets its context field, so context is assigned only after
 * the constructor returns.
 */
public final class SubscriberPresenterFactory implements Factory<SubscriberPresenter> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> repository;

  public final Provider<io.reactivex.disposables.CompositeDisposable> preferences;

  public final Provider<Context> context;

  public SubscriberPresenterFactory(Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> repository, Provider<io.reactivex.disposables.CompositeDisposable> preferences,
      Provider<Context> context) {
    this.dataManager = dataManager;
    this.repository = repository;
    this.preferences = preferences;
    this.context = context;
  }

  public static SubscriberPresenterFactory create(Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> repository, Provider<io.reactivex.disposables.CompositeDisposable> preferences,
      Provider<Context> context) {
    return new SubscriberPresenterFactory(dataManager, repository, preferences, context);
  }

  /**
   * Does not take a context, so a presenter made directly through this method keeps a null context
   * unless one is injected afterwards.
   */
  public static SubscriberPresenter newInstance(ApiDelegate dataManager,
      SchedulerProvider repository, io.reactivex.disposables.CompositeDisposable preferences) {
    return new SubscriberPresenter(dataManager, repository, preferences);
  }

  @Override
  public SubscriberPresenter get() {
    SubscriberPresenter instance = newInstance(dataManager.get(), repository.get(), preferences.get());
    // Must run after construction; the constructor's context check cannot see this value.
    SubscriberPresenterMembersInjector.injectContext(instance, context.get());
    return instance;
  }
}
