package app.core.base.di.factory;

import app.splash.utm.UtmUpdateMvpPresenter;
import app.splash.utm.UtmUpdatePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UtmUpdateMvpPresenter, backed by FeatureModule rather than ServiceModule.
 */
public final class ProvideUtmUpdateMvpPresenterFactory implements Factory<UtmUpdateMvpPresenter> {
  public final FeatureModule module;

  public final Provider<UtmUpdatePresenter> providerProvider;

  public ProvideUtmUpdateMvpPresenterFactory(FeatureModule module, Provider<UtmUpdatePresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideUtmUpdateMvpPresenterFactory create(FeatureModule module,
      Provider<UtmUpdatePresenter> providerProvider) {
    return new ProvideUtmUpdateMvpPresenterFactory(module, providerProvider);
  }

  /**
   * The module method called here is bindCodecHelper, whatever its name suggests; changing that
   * call changes what this factory returns.
   */
  public static UtmUpdateMvpPresenter provideOutput(FeatureModule instance,
      UtmUpdatePresenter provider) {
    return Preconditions.checkNotNullFromProvides(instance.bindCodecHelper(provider));
  }

  @Override
  public UtmUpdateMvpPresenter get() {
    // The provider is asked again on each call.
    return provideOutput(module, providerProvider.get());
  }
}
