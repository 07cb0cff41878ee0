/*
 * Provides PaymentsMvpPresenter<PaymentsMvpView> by handing a PaymentsPresenter from its provider
 * to ServiceModule.providePaymentsMvpPresenter and null-checking the return value.
 */
package app.core.base.di.factory;

import app.tutor.feemanagement.PaymentsMvpPresenter;
import app.tutor.feemanagement.PaymentsMvpView;
import app.tutor.feemanagement.PaymentsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePaymentsMvpPresenterFactory implements Factory<PaymentsMvpPresenter<PaymentsMvpView>> {
  public final ServiceModule module;

  /**
   * The presenter dependency. Its binding's scope, not this factory, decides whether repeated
   * get() calls share one instance.
   */
  public final Provider<PaymentsPresenter<PaymentsMvpView>> providerProvider;

  public ProvidePaymentsMvpPresenterFactory(ServiceModule module,
      Provider<PaymentsPresenter<PaymentsMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvidePaymentsMvpPresenterFactory create(ServiceModule module,
      Provider<PaymentsPresenter<PaymentsMvpView>> providerProvider) {
    return new ProvidePaymentsMvpPresenterFactory(module, providerProvider);
  }

  public static PaymentsMvpPresenter<PaymentsMvpView> provideOutput(ServiceModule instance,
      PaymentsPresenter<PaymentsMvpView> provider) {
    // The module's return value passes through unchanged unless it is null, which raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentsMvpPresenter(provider));
  }

  @Override
  public PaymentsMvpPresenter<PaymentsMvpView> get() {
    return provideOutput(module, providerProvider.get());
  }
}
