package app.di.factory;

import app.coupon.injection.help.CouponHelpPresenter;
import app.coupon.injection.help.CouponHelpView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a CouponHelpPresenter from a CouponHelpView; both use wildcard type arguments, so no
 * view type is fixed here.
 */
public final class ControllerFactory implements Factory<CouponHelpPresenter<?>> {
  public final ActivityModule module;

  public final Provider<CouponHelpView<?>> providerProvider;

  public ControllerFactory(ActivityModule module, Provider<CouponHelpView<?>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  /**
   * The view is pulled from the provider on every call; its binding controls reuse.
   */
  @Override
  public CouponHelpPresenter<?> get() {
    return provide(module, providerProvider.get());
  }

  /**
   * Static form of the same step; the module method decides the result.
   */
  public static CouponHelpPresenter<?> provide(ActivityModule instance,
      CouponHelpView<?> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCouponHelp(provider));
  }

  public static ControllerFactory create(ActivityModule module,
      Provider<CouponHelpView<?>> provider) {
    return new ControllerFactory(module, provider);
  }
}
