/*
 * Binds PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView>. On each get(), a
 * PaymentsInstallmentsPresenter comes from the stored provider and is passed to
 * ServiceModule.providePaymentsInstallmentsMvpPresenter, whose result is returned only when it is
 * not null.
 */
package app.core.base.di.factory;

import app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpPresenter;
import app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpView;
import app.ui.tutor.feerecord.installments.PaymentsInstallmentsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePaymentsInstallmentsMvpPresenterFactory implements Factory<PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView>> {
  public final ServiceModule module;

  /**
   * Read lazily; no presenter is requested until this factory's get() runs.
   */
  public final Provider<PaymentsInstallmentsPresenter<PaymentsInstallmentsMvpView>> providerProvider;

  public ProvidePaymentsInstallmentsMvpPresenterFactory(ServiceModule module,
      Provider<PaymentsInstallmentsPresenter<PaymentsInstallmentsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * A thin wrapper over the constructor. Null arguments are not caught here but fail when get()
   * runs.
   */
  public static ProvidePaymentsInstallmentsMvpPresenterFactory create(ServiceModule module,
      Provider<PaymentsInstallmentsPresenter<PaymentsInstallmentsMvpView>> providerProvider) {
    return new ProvidePaymentsInstallmentsMvpPresenterFactory(module, providerProvider);
  }

  public static PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView> provideOutput(
      ServiceModule instance,
      PaymentsInstallmentsPresenter<PaymentsInstallmentsMvpView> provider) {
    // A null module result throws NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentsInstallmentsMvpPresenter(provider));
  }

  @Override
  public PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView> get() {
    return provideOutput(module, providerProvider.get());
  }
}
