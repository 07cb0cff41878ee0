/*
 * Supplies a CouponBaseContract with a wildcard type argument. get() pulls a CouponBasePresenter
 * from the provider and converts it through ActivityModule.couponBaseContract. Each call reaches
 * the provider again.
 */
package app.di.factory;

import app.coupon.injection.share.CouponBaseContract;
import app.coupon.injection.share.CouponBasePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Both the bound type and its input use wildcard arguments, so this binding fixes no particular
 * view type.
 */
public final class CouponBaseContractFactory implements Factory<CouponBaseContract<?>> {
  public final ActivityModule module;

  public final Provider<CouponBasePresenter<?>> providerProvider;

  public CouponBaseContractFactory(
      ActivityModule module, Provider<CouponBasePresenter<?>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CouponBaseContract<?> get() {
    return provideHandler(module, providerProvider.get());
  }

  public static CouponBaseContract<?> provideHandler(
      ActivityModule instance, CouponBasePresenter<?> provider) {
    return Preconditions.checkNotNullFromProvides(
        instance.couponBaseContract(provider));
  }

  public static CouponBaseContractFactory create(
      ActivityModule module, Provider<CouponBasePresenter<?>> providerProvider) {
    return new CouponBaseContractFactory(module, providerProvider);
  }
}
