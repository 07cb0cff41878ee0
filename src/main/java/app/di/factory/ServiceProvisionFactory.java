/*
 * Supplies a DeeplinkPresenter<LiveSessionView> by handing a LiveSessionPresenterImpl from the
 * provider to ActivityModule.provideDeeplinkPresenter. The binding type differs from the input
 * type, and the module method is what links them.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.agora.factory.DeeplinkPresenter;
import app.agora.factory.LiveSessionPresenterImpl;
import app.agora.factory.LiveSessionView;
import javax.inject.Provider;

public final class ServiceProvisionFactory implements Factory<DeeplinkPresenter<LiveSessionView>> {
  public final ActivityModule module;

  public final Provider<LiveSessionPresenterImpl<LiveSessionView>> providerProvider;

  public ServiceProvisionFactory(ActivityModule module,
      Provider<LiveSessionPresenterImpl<LiveSessionView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DeeplinkPresenter<LiveSessionView> get() {
    // Each call fetches a presenter anew from the provider; the factory caches nothing.
    return proxyProvideDeeplinkPresenter(module, providerProvider.get());
  }

  public static ServiceProvisionFactory create(ActivityModule module,
      Provider<LiveSessionPresenterImpl<LiveSessionView>> providerProvider) {
    return new ServiceProvisionFactory(module, providerProvider);
  }

  public static DeeplinkPresenter<LiveSessionView> proxyProvideDeeplinkPresenter(
      ActivityModule instance, LiveSessionPresenterImpl<LiveSessionView> presenter) {
    // Throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideDeeplinkPresenter(presenter));
  }
}
