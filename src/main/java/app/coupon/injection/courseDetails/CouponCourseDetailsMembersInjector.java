/*
 * Sets the presenter field of a CouponCourseDetails screen from a Provider. injectMembers reads
 * one value per call and hands it to the static injectPresenter, which callers can also use with a
 * ready presenter.
 */
package app.coupon.injection.courseDetails;

import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponCourseDetailsMembersInjector implements MembersInjector<CouponCourseDetails> {
  private final Provider<CouponCourseSelectionView<CouponCourseView>> presenterProvider;

  public CouponCourseDetailsMembersInjector(Provider<CouponCourseSelectionView<CouponCourseView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponCourseDetails instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CouponCourseDetails instance,
      CouponCourseSelectionView<CouponCourseView> presenter) {  
    // The field must be public for this write, because CouponCourseDetails is in another package.
    instance.presenter = presenter;
  }
}
