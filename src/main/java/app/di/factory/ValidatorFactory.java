/*
 * Provides a SplashPresenter typed on SplashView. On each get() it reads a SplashPresenterImpl
 * from the held provider and returns ActivityModule.splashPresenter applied to it, checked
 * non-null.
 */
package app.di.factory;

import app.splash.SplashPresenter;
import app.splash.SplashPresenterImpl;
import app.splash.SplashView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ValidatorFactory implements Factory<SplashPresenter<SplashView>> {
  public final ActivityModule module;

  public final Provider<SplashPresenterImpl<SplashView>> providerProvider;

  public ValidatorFactory(
      ActivityModule module,
      Provider<SplashPresenterImpl<SplashView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SplashPresenter<SplashView> get() {
    // Each call re-reads the provider; the factory keeps no presenter of its own.
    return provideValidator(module, providerProvider.get());
  }

  public static ValidatorFactory create(
      ActivityModule module,
      Provider<SplashPresenterImpl<SplashView>> providerProvider) {
    return new ValidatorFactory(module, providerProvider);
  }

  public static SplashPresenter<SplashView> provideValidator(
      ActivityModule instance, SplashPresenterImpl<SplashView> provider) {
    // Throws NullPointerException when splashPresenter returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.splashPresenter(provider));
  }
}
