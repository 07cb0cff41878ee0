/*
 * Sets the presenter field of a CouponShare screen from a Provider. injectMembers reads one value
 * per call and delegates to the static injectPresenter.
 */
package app.coupon.injection.share;

import co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponShareMembersInjector implements MembersInjector<CouponShare> {
  private final Provider<CouponBaseContract<?>> presenterProvider;

  public CouponShareMembersInjector(Provider<CouponBaseContract<?>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponShare instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CouponShare instance, CouponBaseContract<?> presenter) {  
    // A null instance throws NullPointerException. The field must be public for this write,
    // because CouponShare is in another package.
    instance.presenter = presenter;
  }
}
