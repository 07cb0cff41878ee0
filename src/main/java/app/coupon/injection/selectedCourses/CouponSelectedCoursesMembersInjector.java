package app.coupon.injection.selectedCourses;

import co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses.CouponSelectedCourses;

import dagger.MembersInjector;

/**
 * Field-injection helper for CouponSelectedCourses.
 */
public final class CouponSelectedCoursesMembersInjector implements MembersInjector<CouponSelectedCourses> {
  /**
   * Sets the presenter, overwriting any earlier one, null included.
   */
  public static void injectPresenter(CouponSelectedCourses instance,
      UploadStore<UploadState> presenter) {  
    instance.presenter = presenter;
  }
}
