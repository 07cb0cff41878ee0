/*
 * Builds RecordPaymentPresenter instances for the dependency graph. The factory keeps three
 * providers. Each get call draws a data manager, a scheduler provider and a composite disposable
 * from them and passes them to newInstance, so the factory holds no presenter of its own. create
 * is the static way to build the factory, and newInstance builds a presenter straight from given
 * values.
 */
package app.feemanagement.recordpayment;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordPaymentPresenter_Factory<V extends RecordPaymentView> implements Factory<RecordPaymentPresenter<V>> {
  public final Provider<ApiDelegate> mDataManagerProvider;

  public final Provider<SchedulerProvider> mSchedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public RecordPaymentPresenter_Factory(
      Provider<ApiDelegate> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RecordPaymentPresenter<V> get() {
    return newInstance(
        mDataManagerProvider.get(),
        mSchedulerProvider.get(),
        compositeDisposableProvider.get());
  }

  /**
   * V is chosen by the caller, and the providers are stored as given.
   */
  public static <V extends RecordPaymentView> RecordPaymentPresenter_Factory<V> create(
      Provider<ApiDelegate> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RecordPaymentPresenter_Factory<V>(
        mDataManagerProvider, mSchedulerProvider, compositeDisposableProvider);
  }

  public static <V extends RecordPaymentView> RecordPaymentPresenter<V> newInstance(
      ApiDelegate mDataManager,
      SchedulerProvider mSchedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new RecordPaymentPresenter<V>(mDataManager, mSchedulerProvider, compositeDisposable);
  }
}
