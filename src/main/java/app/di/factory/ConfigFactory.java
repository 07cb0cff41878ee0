/*
 * Turns a CouponUpdatePresenter from the held provider into the CouponUpdateMvpPresenter type
 * through ActivityModule.provideCouponUpdatePresenter. get does the provider lookup, and provide
 * does the module call and the null check.
 */
package app.di.factory;

import app.coupon.details.di.CouponUpdateMvpPresenter;
import app.coupon.details.di.CouponUpdatePresenter;
import app.coupon.details.di.CouponUpdateView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<CouponUpdateMvpPresenter<CouponUpdateView>> {
  public final ActivityModule module;

  public final Provider<CouponUpdatePresenter<CouponUpdateView>> providerProvider;

  public ConfigFactory(ActivityModule module,
      Provider<CouponUpdatePresenter<CouponUpdateView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public CouponUpdateMvpPresenter<CouponUpdateView> get() {
    // Nothing is cached here; each get call fetches a presenter and runs the module method again.
    return provide(module, providerProvider.get());
  }

  public static CouponUpdateMvpPresenter<CouponUpdateView> provide(ActivityModule instance,
      CouponUpdatePresenter<CouponUpdateView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCouponUpdatePresenter(provider));
  }

  /**
   * create only wraps the constructor, and the module and provider are stored as given.
   */
  public static ConfigFactory create(ActivityModule module,
      Provider<CouponUpdatePresenter<CouponUpdateView>> provider) {
    return new ConfigFactory(module, provider);
  }
}
