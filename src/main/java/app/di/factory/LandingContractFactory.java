/*
 * Binds LandingContract for LandingView. get() fetches a LandingPresenter from the provider, lets
 * ActivityModule.provideLandingContract return it as the contract, and rejects a null result.
 */
package app.di.factory;

import app.di.landing.LandingContract;
import app.di.landing.LandingPresenter;
import app.di.landing.LandingView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LandingContractFactory implements Factory<LandingContract<LandingView>> {
   public final ActivityModule module;

   public final Provider<LandingPresenter<LandingView>> providerProvider;

   public LandingContractFactory(
      ActivityModule module, Provider<LandingPresenter<LandingView>> providerProvider) {
     this.module = module;
     this.providerProvider = providerProvider;
   }

   @Override
   public LandingContract<LandingView> get() {
     return proxyProvideLandingContract(module, providerProvider.get());
   }

   /**
    * This is the only path to the module method, and get() delegates here, so the null check
    * applies both to injected calls and to direct ones.
    */
   public static LandingContract<LandingView> proxyProvideLandingContract(
      ActivityModule instance, LandingPresenter<LandingView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideLandingContract(provider));
  }

  /**
   * Equivalent to calling the constructor; it stores the provider without resolving it.
   */
  public static LandingContractFactory create(ActivityModule module,
      Provider<LandingPresenter<LandingView>> providerProvider) {
    return new LandingContractFactory(module, providerProvider);
  }
}
