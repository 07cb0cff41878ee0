/*
 * Provides a FreeResourcesPresenterView<FreeResourcesMvpView> binding. On each get() a
 * FreeResourcesPresenter is taken from the provider and passed to
 * ActivityModule.provideFreeResourcesPresenterView. The returned value is null-checked before it
 * is handed out, and no state changes after construction.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.freeresources.di.FreeResourcesPresenterView;
import app.ui.freeresources.di.FreeResourcesPresenter;
import app.ui.freeresources.di.FreeResourcesMvpView;
import javax.inject.Provider;

public final class FreeResourcesPresenterViewFactory implements Factory<FreeResourcesPresenterView<FreeResourcesMvpView>> {
  public final ActivityModule module;

  public final Provider<FreeResourcesPresenter<FreeResourcesMvpView>> providerProvider;

  public FreeResourcesPresenterViewFactory(ActivityModule module,
      Provider<FreeResourcesPresenter<FreeResourcesMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public FreeResourcesPresenterView<FreeResourcesMvpView> get() {
    // Calls the provider first and then the module on every request.
    return proxyProvideFreeResourcesPresenterView(module, providerProvider.get());
  }

  public static FreeResourcesPresenterViewFactory create(ActivityModule module,
      Provider<FreeResourcesPresenter<FreeResourcesMvpView>> providerProvider) {
    return new FreeResourcesPresenterViewFactory(module, providerProvider);
  }

  public static FreeResourcesPresenterView<FreeResourcesMvpView> proxyProvideFreeResourcesPresenterView(
      ActivityModule instance, FreeResourcesPresenter<FreeResourcesMvpView> presenter) {
    // NullPointerException is thrown when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFreeResourcesPresenterView(presenter));
  }
}
