/*
 * Gives Dagger new PayFeePresenter instances for any PayFeeView subtype V. Each get() takes one
 * value from each of the three providers and passes them in constructor order: data manager,
 * SchedulerProvider, CompositeDisposable. create and newInstance are static, so callers can build
 * a factory or a presenter directly, with V inferred from the target type.
 */
package app.ui.student.payfee.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayFeePresenterFactory<V extends PayFeeView> implements Factory<PayFeePresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public PayFeePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PayFeePresenter<V> get() {
    // Each call returns a new presenter, so the selectedFee of one instance is not seen by
    // another.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends PayFeeView> PayFeePresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new PayFeePresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends PayFeeView> PayFeePresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new PayFeePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
