/*
 * Supplies an SmsRechargeActivity with its presenter. Each injectMembers call takes one
 * RechargeContract from the provider and passes it to injectPresenter, which assigns it to an
 * activity field. That field is reached from another package, so it must be public.
 */
package app.tutor.smsrecharge.mvp;

import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsRechargeActivity_MembersInjector implements MembersInjector<SmsRechargeActivity> {
  private final Provider<RechargeContract<RechargeView>> presenterProvider;

  public SmsRechargeActivity_MembersInjector(Provider<RechargeContract<RechargeView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SmsRechargeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SmsRechargeActivity instance,
      RechargeContract<RechargeView> presenter) {
    instance.s = presenter;
  }
}
