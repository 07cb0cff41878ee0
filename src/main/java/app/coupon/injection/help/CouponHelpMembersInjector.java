package app.coupon.injection.help;

import co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp;

import dagger.MembersInjector;

/**
 * Field-injection helper for CouponHelp. The presenter's type argument is left open.
 */
public final class CouponHelpMembersInjector implements MembersInjector<CouponHelp> {
  /**
   * Overwrites the field unconditionally, null included.
   */
  public static void injectPresenter(CouponHelp instance, CouponHelpContract<?> presenter) {  
    instance.presenter = presenter;
  }
}
