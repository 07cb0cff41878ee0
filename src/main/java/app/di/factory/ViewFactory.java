/*
 * Supplies a CouponListingView typed on CouponListingDataView. get() fetches a
 * CouponListingPresenter from the provider and returns ActivityModule.couponListingView of it once
 * it is confirmed non-null. Nothing is stored between calls, so reuse depends on the provider.
 */
package app.di.factory;

import app.coupon.injection.listing.CouponListingDataView;
import app.coupon.injection.listing.CouponListingPresenter;
import app.coupon.injection.listing.CouponListingView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewFactory implements Factory<CouponListingView<CouponListingDataView>> {
  public final ActivityModule module;

  public final Provider<CouponListingPresenter<CouponListingDataView>> providerProvider;

  public ViewFactory(
      ActivityModule module,
      Provider<CouponListingPresenter<CouponListingDataView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CouponListingView<CouponListingDataView> get() {
    return provideView(module, providerProvider.get());
  }

  public static ViewFactory create(
      ActivityModule module,
      Provider<CouponListingPresenter<CouponListingDataView>> providerProvider) {
    return new ViewFactory(module, providerProvider);
  }

  public static CouponListingView<CouponListingDataView> provideView(
      ActivityModule instance, CouponListingPresenter<CouponListingDataView> provider) {
    // Static, so the binding can be applied without a factory. A null module result becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.couponListingView(provider));
  }
}
