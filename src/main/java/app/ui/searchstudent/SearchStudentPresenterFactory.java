/*
 * Supplies SearchStudentPresenter instances for injection. get() resolves the data manager,
 * scheduler and disposable providers and passes the results to provideInstance, which calls the
 * presenter constructor. newInstance creates the factory from the three providers, and
 * provideInstance can be called directly with values that are already resolved.
 */
package app.ui.searchstudent;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * V only types the returned presenter's view; construction is the same for every V.
 */
public final class SearchStudentPresenterFactory<V extends SearchStudentResultView> implements
    Factory<SearchStudentPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> disposableProvider;

  public SearchStudentPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public SearchStudentPresenter<V> get() {
    // Each call resolves the three providers afresh and builds a separate presenter.
    return provideInstance(dataManagerProvider.get(), schedulerProvider.get(),
        disposableProvider.get());
  }

  public static <V extends SearchStudentResultView> SearchStudentPresenterFactory<V> newInstance(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new SearchStudentPresenterFactory<V>(dataManagerProvider, schedulerProvider,
        disposableProvider);
  }

  public static <V extends SearchStudentResultView> SearchStudentPresenter<V> provideInstance(
      ApiDelegate dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SearchStudentPresenter<V>(dataManager, schedulerProvider,
        compositeDisposable);
  }
}
