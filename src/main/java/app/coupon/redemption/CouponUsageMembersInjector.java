/*
 * Sets the presenter field of a CouponUsageDetails to a RedemptionMvpPresenter<RedemptionMvpView>
 * from its provider, acting as Dagger's members injector for that class.
 */
package app.coupon.redemption;

import co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponUsageMembersInjector implements MembersInjector<CouponUsageDetails> {
  public CouponUsageMembersInjector(
      Provider<RedemptionMvpPresenter<RedemptionMvpView>> detailsProvider) {
    this.detailsProvider = detailsProvider;
  }

  @Override
  public void injectMembers(CouponUsageDetails instance) {
    // Each injected instance costs one provider lookup, and injectDetails performs only the plain
    // assignment.
    injectDetails(instance, detailsProvider.get());
  }

  public static void injectDetails(CouponUsageDetails instance,
      RedemptionMvpPresenter<RedemptionMvpView> details) {
    instance.presenter = details;
  }

  private Provider<RedemptionMvpPresenter<RedemptionMvpView>> detailsProvider;
}
