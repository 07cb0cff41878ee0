/*
 * Sets the presenter field of a CouponHistory screen from a Provider. injectMembers reads one
 * value per call and delegates to the static injectPresenter.
 */
package app.coupon.injection.history;

import co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponHistoryMembersInjector implements MembersInjector<CouponHistory> {
  private final Provider<DownloadPresenter<DownloadState>> presenterProvider;

  public CouponHistoryMembersInjector(Provider<DownloadPresenter<DownloadState>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponHistory instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CouponHistory instance,
      DownloadPresenter<DownloadState> presenter) {  
    // The field must be public, because CouponHistory is in another package. A null instance
    // throws NullPointerException.
    instance.presenter = presenter;
  }
}
