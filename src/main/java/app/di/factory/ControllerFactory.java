/*
 * Serves CouponHelpContract requests: get fetches a CouponHelpPresenter from the provider field,
 * and provide passes it to ActivityModule.provideCouponHelp.
 */
package app.di.factory;

import app.coupon.injection.help.CouponHelpContract;
import app.coupon.injection.help.CouponHelpPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a CouponHelpContract from a CouponHelpPresenter; both use wildcard type arguments, so no
 * view type is fixed here.
 */
public final class ControllerFactory implements Factory<CouponHelpContract<?>> {
  /**
   * This is the module whose provideCouponHelp is called; it must not be null, since provide calls
   * it directly.
   */
  public final ActivityModule module;

  public final Provider<CouponHelpPresenter<?>> providerProvider;

  public ControllerFactory(ActivityModule module, Provider<CouponHelpPresenter<?>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public CouponHelpContract<?> get() {
    return provide(module, providerProvider.get());
  }

  public static CouponHelpContract<?> provide(ActivityModule instance,
      CouponHelpPresenter<?> provider) {
    // A null result from provideCouponHelp makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideCouponHelp(provider));
  }

  public static ControllerFactory create(ActivityModule module,
      Provider<CouponHelpPresenter<?>> provider) {
    return new ControllerFactory(module, provider);
  }
}
