package app.subscriber;

import android.content.Context;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Creates SubscriberPresenter and then sets its context field, so context is assigned only after
 * the constructor returns.
 */
public final class SubscriberPresenterFactory implements b_2<SubscriberPresenter> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> repository;

  public final Provider<i.e.a0.a> preferences;

  public final Provider<Context> context;

  public SubscriberPresenterFactory(Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> repository, Provider<i.e.a0.a> preferences,
      Provider<Context> context) {
    this.dataManager = dataManager;
    this.repository = repository;
    this.preferences = preferences;
    this.context = context;
  }

  public static SubscriberPresenterFactory create(Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> repository, Provider<i.e.a0.a> preferences,
      Provider<Context> context) {
    return new SubscriberPresenterFactory(dataManager, repository, preferences, context);
  }

  /**
   * Does not take a context, so a presenter made directly through this method keeps a null context
   * unless one is injected afterwards.
   */
  public static SubscriberPresenter newInstance(ApiDelegate dataManager,
      SchedulerProvider repository, i.e.a0.a preferences) {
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
