/*
 * Produces a BroadcastPresenter<BroadcastView> by handing a BroadcastPresenterImpl from the
 * provider to ActivityModule.provideBroadcastPresenter. Nothing is cached here; each get() asks
 * the provider and the module again.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.chat.broadcast.BroadcastPresenter;
import app.chat.broadcast.BroadcastPresenterImpl;
import app.chat.broadcast.BroadcastView;
import javax.inject.Provider;

public final class BroadcastPresenterFactory implements Factory<BroadcastPresenter<BroadcastView>> {
  public final ActivityModule module;

  public final Provider<BroadcastPresenterImpl<BroadcastView>> providerProvider;

  public BroadcastPresenterFactory(ActivityModule module,
      Provider<BroadcastPresenterImpl<BroadcastView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public BroadcastPresenter<BroadcastView> get() {
    return proxyProvideBroadcastPresenter(module, providerProvider.get());
  }

  /**
   * Same as the constructor. Neither argument is checked for null, so a missing module or provider
   * only fails once get() runs.
   */
  public static BroadcastPresenterFactory create(ActivityModule module,
      Provider<BroadcastPresenterImpl<BroadcastView>> providerProvider) {
    return new BroadcastPresenterFactory(module, providerProvider);
  }

  public static BroadcastPresenter<BroadcastView> proxyProvideBroadcastPresenter(
      ActivityModule instance, BroadcastPresenterImpl<BroadcastView> presenter) {
    // A null from the module method raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastPresenter(presenter));
  }
}
