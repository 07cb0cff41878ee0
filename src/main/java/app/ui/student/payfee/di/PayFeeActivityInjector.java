/*
 * Sets a PayFeeActivity's presenter field through the static injectPresenter. The MembersInjector
 * method throws UnsupportedOperationException whenever it is called.
 */
package app.ui.student.payfee.di;

import co.valmera.app.ui.student.payfee.PayFeeActivity;

import dagger.MembersInjector;

public final class PayFeeActivityInjector implements MembersInjector<PayFeeActivity> {
  @Override
  public void injectMembers(PayFeeActivity instance) {
    // Injection goes through the static injectPresenter only.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(PayFeeActivity instance,
      PayFeeContract<PayFeeView> presenter) {
    instance.presenter = presenter;
  }
}
