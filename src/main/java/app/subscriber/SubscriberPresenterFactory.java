/*
 * Builds SubscriberPresenter objects in two steps. newInstance runs the constructor with the data
 * manager, scheduler provider and composite disposable, and get then sets the context field
 * through SubscriberPresenterMembersInjector. Because of this order, the context is null while the
 * constructor runs and is present only once get returns. Each get call reads every provider and
 * returns a new presenter.
 */
package app.subscriber;

import android.content.Context;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriberPresenterFactory implements Factory<SubscriberPresenter> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;

  public final Provider<Context> context;

  public SubscriberPresenterFactory(Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable,
      Provider<Context> context) {
    this.dataManager = dataManager;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposable = compositeDisposable;
    this.context = context;
  }

  public static SubscriberPresenterFactory create(Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable,
      Provider<Context> context) {
    return new SubscriberPresenterFactory(dataManager, schedulerProvider, compositeDisposable, context);
  }

  /**
   * Calling this directly skips the context step, so the presenter's syncOffline cannot fetch a
   * download tracker unless the context field is set some other way.
   */
  public static SubscriberPresenter newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new SubscriberPresenter(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public SubscriberPresenter get() {
    SubscriberPresenter instance = newInstance(dataManager.get(), schedulerProvider.get(), compositeDisposable.get());
    SubscriberPresenterMembersInjector.injectContext(instance, context.get());
    return instance;
  }
}
