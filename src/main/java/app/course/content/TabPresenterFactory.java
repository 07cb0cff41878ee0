/*
 * Builds ContentListPresenter objects for dependency injection. create stores three providers.
 * Each get call then takes one ApiDelegate, SchedulerProvider and CompositeDisposable from them
 * and passes them to newInstance, which calls the presenter constructor.
 */
package app.course.content;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TabPresenterFactory<V extends ContentListView> implements Factory<ContentListPresenter<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public TabPresenterFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * V is inferred at each call site and erased at run time, so this one factory serves any
   * ContentListView subtype.
   */
  public static <V extends ContentListView> TabPresenterFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TabPresenterFactory<V>(
        apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Code that already holds the three values can call this directly and skip the providers.
   */
  public static <V extends ContentListView> ContentListPresenter<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ContentListPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public ContentListPresenter<V> get() {
    // Each call builds a new presenter. Whether presenters share dependencies depends only on what
    // the providers return.
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
