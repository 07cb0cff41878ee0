/*
 * Fills the presenter field of CouponDetails with a CouponUpdateMvpPresenter<CouponUpdateView>
 * from its provider, acting as Dagger's members injector for that class.
 */
package app.coupon.details.di;

import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponDetailsMembersInjector implements MembersInjector<CouponDetails> {
  public CouponDetailsMembersInjector(
      Provider<CouponUpdateMvpPresenter<CouponUpdateView>> detailsProvider) {
    this.detailsProvider = detailsProvider;
  }

  @Override
  public void injectMembers(CouponDetails instance) {
    // The provider is asked once per injection, and injectDetails writes the field with no checks.
    injectDetails(instance, detailsProvider.get());
  }

  public static void injectDetails(CouponDetails instance,
      CouponUpdateMvpPresenter<CouponUpdateView> details) {
    instance.presenter = details;
  }

  private Provider<CouponUpdateMvpPresenter<CouponUpdateView>> detailsProvider;
}
