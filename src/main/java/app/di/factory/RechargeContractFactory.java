/*
 * Yields a RechargeContract typed on RechargeView. get() pulls a RechargePresenter from the held
 * provider and returns ActivityModule.rechargeContract applied to it. Each call goes back to the
 * provider, since the factory stores no result.
 */
package app.di.factory;

import app.tutor.smsrecharge.mvp.RechargeContract;
import app.tutor.smsrecharge.mvp.RechargePresenter;
import app.tutor.smsrecharge.mvp.RechargeView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RechargeContractFactory implements Factory<RechargeContract<RechargeView>> {
  public final ActivityModule module;

  public final Provider<RechargePresenter<RechargeView>> providerProvider;

  public RechargeContractFactory(
      ActivityModule module, Provider<RechargePresenter<RechargeView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RechargeContract<RechargeView> get() {
    return provideState(module, providerProvider.get());
  }

  public static RechargeContractFactory create(
      ActivityModule module, Provider<RechargePresenter<RechargeView>> providerProvider) {
    return new RechargeContractFactory(module, providerProvider);
  }

  public static RechargeContract<RechargeView> provideState(
      ActivityModule instance, RechargePresenter<RechargeView> provider) {
    // A null from rechargeContract is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.rechargeContract(provider));
  }
}
