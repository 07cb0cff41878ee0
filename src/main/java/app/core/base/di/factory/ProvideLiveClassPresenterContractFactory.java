/*
 * Produces LiveClassPresenterContract<LiveClassViewContract> for injection. get() obtains a
 * LiveClassPresenter from its provider, forwards it to
 * ServiceModule.provideLiveClassPresenterContract, and returns the result after Dagger's non-null
 * check.
 */
package app.core.base.di.factory;

import app.livestream.content.LiveClassPresenter;
import app.livestream.content.LiveClassPresenterContract;
import app.livestream.content.LiveClassViewContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideLiveClassPresenterContractFactory implements Factory<LiveClassPresenterContract<LiveClassViewContract>> {
  public final ServiceModule module;

  public final Provider<LiveClassPresenter<LiveClassViewContract>> providerProvider;

  public ProvideLiveClassPresenterContractFactory(ServiceModule module,
      Provider<LiveClassPresenter<LiveClassViewContract>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Builds a factory from the module and provider with no further checks.
   */
  public static ProvideLiveClassPresenterContractFactory create(ServiceModule module,
      Provider<LiveClassPresenter<LiveClassViewContract>> providerProvider) {
    return new ProvideLiveClassPresenterContractFactory(module, providerProvider);
  }

  public static LiveClassPresenterContract<LiveClassViewContract> provideOutput(
      ServiceModule instance,
      LiveClassPresenter<LiveClassViewContract> provider) {
    // Throws NullPointerException when the module method returns null; otherwise the result is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveClassPresenterContract(provider));
  }

  @Override
  public LiveClassPresenterContract<LiveClassViewContract> get() {
    // Two calls mean two provider lookups and two module calls.
    return provideOutput(module, providerProvider.get());
  }
}
