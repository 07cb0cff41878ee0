package app.di.factory;

import app.sollevik.di.SolleVikPresenter;
import app.sollevik.di.SolleVikView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a SolleVikPresenter from a SolleVikView; the wildcards leave the view type
 * open.
 */
public final class ServiceFactory implements Factory<SolleVikPresenter<?>> {
  public final ActivityModule module;

  public final Provider<SolleVikView<?>> providerProvider;

  public ServiceFactory(ActivityModule module, Provider<SolleVikView<?>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  /**
   * Re-queries the provider on each call; scoping is decided by its binding.
   */
  @Override
  public SolleVikPresenter<?> get() {
    return provide(module, providerProvider.get());
  }

  public static ServiceFactory create(ActivityModule module,
      Provider<SolleVikView<?>> provider) {
    return new ServiceFactory(module, provider);
  }

  /**
   * Static form of the mapping; the module method decides the returned object.
   */
  public static SolleVikPresenter<?> provide(ActivityModule instance,
      SolleVikView<?> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSolleVikPresenter(provider));
  }
}
