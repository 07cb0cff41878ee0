/*
 * Sets the presenter field of a CouponSelectedCourses screen from a Provider. injectMembers reads
 * one value per call and passes it to the static injectPresenter.
 */
package app.coupon.injection.selectedCourses;

import co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses.CouponSelectedCourses;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponSelectedCoursesMembersInjector implements MembersInjector<CouponSelectedCourses> {
  private final Provider<UploadStore<UploadState>> presenterProvider;

  public CouponSelectedCoursesMembersInjector(Provider<UploadStore<UploadState>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponSelectedCourses instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CouponSelectedCourses instance,
      UploadStore<UploadState> presenter) {  
    // This write works only because the field is public, since CouponSelectedCourses is in another
    // package.
    instance.presenter = presenter;
  }
}
