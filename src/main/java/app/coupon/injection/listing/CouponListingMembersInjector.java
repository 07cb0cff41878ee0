package app.coupon.injection.listing;

import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing;

import dagger.MembersInjector;

/**
 * Field-injection helper for CouponListing.
 */
public final class CouponListingMembersInjector implements MembersInjector<CouponListing> {
  /**
   * Replaces the existing presenter reference, with no null check.
   */
  public static void injectPresenter(CouponListing instance,
      CouponListingView<CouponListingDataView> presenter) {  
    instance.presenter = presenter;
  }
}
