package app.di.factory;

import fee.unpaid.di.UnpaidMvpPresenter;
import fee.unpaid.di.UnpaidPresenter;
import fee.unpaid.di.UnpaidView;
import g.a.b_2;
import g.a.d_2;
import javax.inject.Provider;

/**
 * Binding from UnpaidPresenter to the UnpaidMvpPresenter interface through ActivityModule.
 */
public final class StateFactory implements b_2<UnpaidMvpPresenter<UnpaidView>> {
  public final ActivityModule module;

  public final Provider<UnpaidPresenter<UnpaidView>> providerProvider;

  public StateFactory(ActivityModule module,
      Provider<UnpaidPresenter<UnpaidView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  /**
   * The provider is consulted on each call; its binding decides instance reuse.
   */
  @Override
  public UnpaidMvpPresenter<UnpaidView> get() {
    return provide(module, providerProvider.get());
  }

  public static StateFactory create(ActivityModule module,
      Provider<UnpaidPresenter<UnpaidView>> provider) {
    return new StateFactory(module, provider);
  }

  /**
   * Static form; the returned object is whatever provideUnpaidPresenter yields.
   */
  public static UnpaidMvpPresenter<UnpaidView> provide(ActivityModule instance,
      UnpaidPresenter<UnpaidView> provider) {
    return d_2.e(instance.provideUnpaidPresenter(provider));
  }
}
