/*
 * Turns a PaymentSettingsPresenter<SessionView> from its provider into the
 * PaymentSettingsMvpPresenter<SessionView> binding via
 * ServiceModule.providePaymentSettingsMvpPresenter. It throws if the module returns null.
 */
package app.core.base.di.factory;

import app.ui.base.SessionView;
import app.feemanagement.settings.PaymentSettingsMvpPresenter;
import app.feemanagement.settings.PaymentSettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePaymentSettingsMvpPresenterFactory implements Factory<PaymentSettingsMvpPresenter<SessionView>> {
  public final ServiceModule module;

  /**
   * Parameterised on SessionView, the same view type the produced presenter carries.
   */
  public final Provider<PaymentSettingsPresenter<SessionView>> providerProvider;

  public ProvidePaymentSettingsMvpPresenterFactory(ServiceModule module,
      Provider<PaymentSettingsPresenter<SessionView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvidePaymentSettingsMvpPresenterFactory create(ServiceModule module,
      Provider<PaymentSettingsPresenter<SessionView>> providerProvider) {
    return new ProvidePaymentSettingsMvpPresenterFactory(module, providerProvider);
  }

  public static PaymentSettingsMvpPresenter<SessionView> provideOutput(ServiceModule instance,
      PaymentSettingsPresenter<SessionView> provider) {
    // Dagger's helper raises NullPointerException on a null result, so this binding never hands
    // out null.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentSettingsMvpPresenter(provider));
  }

  @Override
  public PaymentSettingsMvpPresenter<SessionView> get() {
    // Fetches the presenter first, then applies the module method.
    return provideOutput(module, providerProvider.get());
  }
}
