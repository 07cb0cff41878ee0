/*
 * Sets the presenter field of a CouponListing screen from a Provider. injectMembers reads one
 * value per call and passes it to the static injectPresenter. injectPresenter can also be called
 * with a ready presenter.
 */
package app.coupon.injection.listing;

import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponListingMembersInjector implements MembersInjector<CouponListing> {
  private final Provider<CouponListingView<CouponListingDataView>> presenterProvider;

  public CouponListingMembersInjector(Provider<CouponListingView<CouponListingDataView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponListing instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CouponListing instance,
      CouponListingView<CouponListingDataView> presenter) {  
    // A null instance throws NullPointerException.
    instance.presenter = presenter;
  }
}
