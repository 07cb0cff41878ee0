/*
 * Supplies DynamicStoreMvpPresenter for DynamicStoreView. get obtains a DynamicStorePresenter from
 * the provider, and provide passes it to ActivityModule.provideDynamicStorePresenter and throws if
 * that returns null.
 */
package app.di.factory;

import app.presenter.factory.DynamicStoreMvpPresenter;
import app.presenter.factory.DynamicStorePresenter;
import app.presenter.factory.DynamicStoreView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReceiverFactory implements Factory<DynamicStoreMvpPresenter<DynamicStoreView>> {
  public final ActivityModule module;

  /**
   * It is consulted once per get call, and the factory itself caches nothing.
   */
  public final Provider<DynamicStorePresenter<DynamicStoreView>> providerProvider;

  public ReceiverFactory(ActivityModule module,
      Provider<DynamicStorePresenter<DynamicStoreView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public DynamicStoreMvpPresenter<DynamicStoreView> get() {
    return provide(module, providerProvider.get());
  }

  public static ReceiverFactory create(ActivityModule module,
      Provider<DynamicStorePresenter<DynamicStoreView>> provider) {
    return new ReceiverFactory(module, provider);
  }

  public static DynamicStoreMvpPresenter<DynamicStoreView> provide(ActivityModule instance,
      DynamicStorePresenter<DynamicStoreView> provider) {
    // checkNotNullFromProvides throws a NullPointerException for a null result and otherwise
    // returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideDynamicStorePresenter(provider));
  }
}
