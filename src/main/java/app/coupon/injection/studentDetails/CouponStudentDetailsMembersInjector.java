package app.coupon.injection.studentDetails;

import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails;

import dagger.MembersInjector;

/**
 * Field-injection helper for CouponStudentDetails.
 */
public final class CouponStudentDetailsMembersInjector implements MembersInjector<CouponStudentDetails> {
  /**
   * Assigns the presenter, replacing any previous value. Null is not rejected.
   */
  public static void injectPresenter(CouponStudentDetails instance,
      StudentListContract<StudentListView> presenter) {  
    instance.presenter = presenter;
  }
}
