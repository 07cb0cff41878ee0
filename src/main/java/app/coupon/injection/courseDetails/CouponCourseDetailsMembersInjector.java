package app.coupon.injection.courseDetails;

import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails;

import dagger.MembersInjector;

/**
 * Field-injection helper for CouponCourseDetails.
 */
public final class CouponCourseDetailsMembersInjector implements MembersInjector<CouponCourseDetails> {
  /**
   * Overwrites any presenter already set. Null is stored as given.
   */
  public static void injectPresenter(CouponCourseDetails instance,
      CouponCourseSelectionView<CouponCourseView> presenter) {  
    instance.presenter = presenter;
  }
}
