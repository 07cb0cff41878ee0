/*
 * Supplies UtmUpdateMvpPresenter by passing a UtmUpdatePresenter from its provider to the module's
 * bindCodecHelper and returning the result after a non-null check.
 */
package app.core.base.di.factory;

import app.splash.utm.UtmUpdateMvpPresenter;
import app.splash.utm.UtmUpdatePresenter;
import app.di.factory.ServiceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UtmUpdateMvpPresenter, backed by the services' ServiceModule (app.di.factory).
 */
public final class ProvideUtmUpdateMvpPresenterFactory implements Factory<UtmUpdateMvpPresenter> {
  /**
   * The single-type import makes this field's type app.di.factory.ServiceModule. Such an import
   * takes precedence over a same-named type in the current package.
   */
  public final ServiceModule module;

  public final Provider<UtmUpdatePresenter> providerProvider;

  public ProvideUtmUpdateMvpPresenterFactory(ServiceModule module, Provider<UtmUpdatePresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideUtmUpdateMvpPresenterFactory create(ServiceModule module,
      Provider<UtmUpdatePresenter> providerProvider) {
    return new ProvideUtmUpdateMvpPresenterFactory(module, providerProvider);
  }

  public static UtmUpdateMvpPresenter provideOutput(ServiceModule instance,
      UtmUpdatePresenter provider) {
    // The module method called here is bindCodecHelper. A null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindCodecHelper(provider));
  }

  @Override
  public UtmUpdateMvpPresenter get() {
    return provideOutput(module, providerProvider.get());
  }
}
