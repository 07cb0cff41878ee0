/*
 * Yields a PaymentsPresenter typed on PaymentsView. Each get() draws a PaymentsPresenterImpl from
 * the provider and returns what ActivityModule.paymentsPresenter makes of it. Because nothing is
 * cached here, reuse of the implementation rests with the upstream provider.
 */
package app.di.factory;

import app.injection.userprofile.payments.PaymentsPresenter;
import app.injection.userprofile.payments.PaymentsPresenterImpl;
import app.injection.userprofile.payments.PaymentsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentsPresenterProvisionFactory implements Factory<PaymentsPresenter<PaymentsView>> {
  public final ActivityModule module;

  public final Provider<PaymentsPresenterImpl<PaymentsView>> providerProvider;

  public PaymentsPresenterProvisionFactory(
      ActivityModule module,
      Provider<PaymentsPresenterImpl<PaymentsView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PaymentsPresenter<PaymentsView> get() {
    return provideClient(module, providerProvider.get());
  }

  public static PaymentsPresenterProvisionFactory create(
      ActivityModule module,
      Provider<PaymentsPresenterImpl<PaymentsView>> providerProvider) {
    // Equivalent to calling the constructor with the same arguments.
    return new PaymentsPresenterProvisionFactory(module, providerProvider);
  }

  public static PaymentsPresenter<PaymentsView> provideClient(
      ActivityModule instance, PaymentsPresenterImpl<PaymentsView> provider) {
    // A null from paymentsPresenter triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.paymentsPresenter(provider));
  }
}
