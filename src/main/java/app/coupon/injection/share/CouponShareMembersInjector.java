package app.coupon.injection.share;

import co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare;

import dagger.MembersInjector;

/**
 * Field-injection helper for CouponShare. The presenter's type argument is left open.
 */
public final class CouponShareMembersInjector implements MembersInjector<CouponShare> {
  /**
   * Overwrites the field unconditionally, null included.
   */
  public static void injectPresenter(CouponShare instance, CouponBaseContract<?> presenter) {  
    instance.presenter = presenter;
  }
}
