package app.core.base.di.factory;

import app.tutor.feemanagement.PaymentsMvpPresenter;
import app.tutor.feemanagement.PaymentsMvpView;
import app.tutor.feemanagement.PaymentsPresenter;
import g.a.b_2;
import g.a.d_2;
import javax.inject.Provider;

/**
 * Factory that exposes PaymentsMvpPresenter by passing the concrete PaymentsPresenter to the
 * module.
 */
public final class ProvidePaymentsMvpPresenterFactory implements b_2<PaymentsMvpPresenter<PaymentsMvpView>> {
  public final ServiceModule module;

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

  /**
   * Static so callers that already hold the presenter can skip building the factory.
   */
  public static PaymentsMvpPresenter<PaymentsMvpView> provideOutput(ServiceModule instance,
      PaymentsPresenter<PaymentsMvpView> provider) {
    return d_2.e(instance.providePaymentsMvpPresenter(provider));
  }

  @Override
  public PaymentsMvpPresenter<PaymentsMvpView> get() {
    // The provider is asked again on every call; reuse depends on that binding.
    return provideOutput(module, providerProvider.get());
  }
}
