package app.feemanagement.paid.mvp;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import dagger.internal.Factory;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds PaidPresenter from three providers, taking a fresh value from each on every get.
 */
public final class PaidPresenter_Factory<V extends PaidView> implements Factory<PaidPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> rxSchedulerProvider;

  public PaidPresenter_Factory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> rxSchedulerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  @Override
  public PaidPresenter<V> get() {
    // Each call makes a new presenter; no instance is shared.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), rxSchedulerProvider.get());
  }

  public static <V extends PaidView> PaidPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> rxSchedulerProvider) {
    return new PaidPresenter_Factory<V>(dataManagerProvider, schedulerProvider, rxSchedulerProvider);
  }

  /**
   * Creates a presenter straight from given dependencies without providers.
   */
  public static <V extends PaidView> PaidPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable rxScheduler) {
    return new PaidPresenter<V>(dataManager, schedulerProvider, rxScheduler);
  }
}
