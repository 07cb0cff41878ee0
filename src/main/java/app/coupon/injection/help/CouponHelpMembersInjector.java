/*
 * Sets the presenter field of a CouponHelp screen from a Provider. injectMembers reads one value
 * per call and passes it to the static injectPresenter.
 */
package app.coupon.injection.help;

import co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponHelpMembersInjector implements MembersInjector<CouponHelp> {
  private final Provider<CouponHelpContract<?>> presenterProvider;

  public CouponHelpMembersInjector(Provider<CouponHelpContract<?>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponHelp instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CouponHelp instance, CouponHelpContract<?> presenter) {  
    // A null instance throws NullPointerException here.
    instance.presenter = presenter;
  }
}
