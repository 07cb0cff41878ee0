/*
 * get takes a SolleVikPresenter from the provider, and provide passes it with the module to
 * ActivityModule.provideSolleVikPresenter. The SolleVikPresenterContract is returned only if it is
 * not null.
 */
package app.di.factory;

import app.sollevik.di.SolleVikPresenterContract;
import app.sollevik.di.SolleVikPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a SolleVikPresenterContract from a SolleVikPresenter; the wildcards leave the view type
 * open.
 */
public final class ServiceFactory implements Factory<SolleVikPresenterContract<?>> {
  public final ActivityModule module;

  /**
   * It is asked for a presenter each time get runs, never in the constructor.
   */
  public final Provider<SolleVikPresenter<?>> providerProvider;

  public ServiceFactory(ActivityModule module, Provider<SolleVikPresenter<?>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public SolleVikPresenterContract<?> get() {
    return provide(module, providerProvider.get());
  }

  public static ServiceFactory create(ActivityModule module,
      Provider<SolleVikPresenter<?>> provider) {
    // Stores the arguments as given, and neither is checked for null.
    return new ServiceFactory(module, provider);
  }

  public static SolleVikPresenterContract<?> provide(ActivityModule instance,
      SolleVikPresenter<?> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSolleVikPresenter(provider));
  }
}
