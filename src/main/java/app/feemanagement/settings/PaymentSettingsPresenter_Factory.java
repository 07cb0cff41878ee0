/*
 * Builds PaymentSettingsPresenter instances for the dependency graph. The factory keeps three
 * providers. Each get call draws a data manager, a scheduler provider and a composite disposable
 * from them and passes them to newInstance, so the factory holds no presenter of its own. create
 * is the static way to build the factory, and newInstance builds a presenter straight from given
 * values.
 */
package app.feemanagement.settings;

import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSettingsPresenter_Factory<V extends SessionView> implements Factory<PaymentSettingsPresenter<V>> {
  public final Provider<ApiDelegate> mDataManagerProvider;

  public final Provider<SchedulerProvider> mSchedulerProvider;

  public final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public PaymentSettingsPresenter_Factory(
      Provider<ApiDelegate> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public PaymentSettingsPresenter<V> get() {
    return newInstance(
        mDataManagerProvider.get(),
        mSchedulerProvider.get(),
        mCompositeDisposableProvider.get());
  }

  /**
   * V is chosen by the caller, and the providers are stored as given.
   */
  public static <V extends SessionView> PaymentSettingsPresenter_Factory<V> create(
      Provider<ApiDelegate> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new PaymentSettingsPresenter_Factory<V>(
        mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends SessionView> PaymentSettingsPresenter<V> newInstance(
      ApiDelegate mDataManager,
      SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new PaymentSettingsPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
