/*
 * Supplies TaxDetailsPresenter objects to Dagger as a Factory. It holds the three providers passed
 * at construction. Every get() draws one value from each provider and passes them to newInstance,
 * giving a new presenter per call. create is a static shortcut to the constructor, and newInstance
 * builds a presenter straight from resolved dependencies.
 */
package app.feemanagement.taxdetails;

import app.network.api.ApiDelegate;

import dagger.internal.Factory;

import app.util.SchedulerProvider;

import javax.inject.Provider;

public final class TaxDetailsPresenterFactory<V extends TaxDetailsView>
    implements Factory<TaxDetailsPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public TaxDetailsPresenterFactory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TaxDetailsPresenter<V> get() {
    // Order matches the presenter constructor: data manager, scheduler provider, then composite
    // disposable.
    return newInstance(
        dataManagerProvider.get(),
        schedulerProvider.get(),
        compositeDisposableProvider.get());
  }

  public static <V extends TaxDetailsView>TaxDetailsPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new TaxDetailsPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Since the providers are skipped, the caller picks the CompositeDisposable that the presenter
   * will add its requests to.
   */
  public static <V extends TaxDetailsView>TaxDetailsPresenter<V> newInstance(
      ApiDelegate dataManager,
      SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new TaxDetailsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
