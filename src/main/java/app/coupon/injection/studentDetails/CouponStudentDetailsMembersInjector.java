/*
 * Sets the presenter field of a CouponStudentDetails screen from a Provider. injectMembers reads
 * one value per call and hands it to the static injectPresenter, which callers can also use with a
 * ready presenter.
 */
package app.coupon.injection.studentDetails;

import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponStudentDetailsMembersInjector implements MembersInjector<CouponStudentDetails> {
  private final Provider<StudentListContract<StudentListView>> presenterProvider;

  public CouponStudentDetailsMembersInjector(Provider<StudentListContract<StudentListView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponStudentDetails instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CouponStudentDetails instance,
      StudentListContract<StudentListView> presenter) {  
    // A null instance throws NullPointerException.
    instance.presenter = presenter;
  }
}
