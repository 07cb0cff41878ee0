package app.coupon.injection.history;

import co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory;

import dagger.MembersInjector;

/**
 * Field-injection helper for CouponHistory.
 */
public final class CouponHistoryMembersInjector implements MembersInjector<CouponHistory> {
  /**
   * Assigns the presenter, replacing any prior value. Null is not rejected.
   */
  public static void injectPresenter(CouponHistory instance,
      DownloadPresenter<DownloadState> presenter) {  
    instance.presenter = presenter;
  }
}
