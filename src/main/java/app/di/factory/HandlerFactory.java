/*
 * Delivers a BatchTabsPresenterContract for BatchTabsView by drawing a BatchTabsPresenter from its
 * provider and handing it to ActivityModule.provideBatchTabsPresenter. get and the static provide
 * share that path, and only provide does the null check.
 */
package app.di.factory;

import tutor.batch.settings.tabs.injection.BatchTabsPresenter;
import tutor.batch.settings.tabs.injection.BatchTabsPresenterContract;
import tutor.batch.settings.tabs.injection.BatchTabsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HandlerFactory implements Factory<BatchTabsPresenterContract<BatchTabsView>> {
  public final ActivityModule module;

  /**
   * This is the source of the presenter passed in; it is read once per get call and never at
   * construction.
   */
  public final Provider<BatchTabsPresenter<BatchTabsView>> providerProvider;

  public HandlerFactory(ActivityModule module,
      Provider<BatchTabsPresenter<BatchTabsView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public BatchTabsPresenterContract<BatchTabsView> get() {
    return provide(module, providerProvider.get());
  }

  public static HandlerFactory create(ActivityModule module,
      Provider<BatchTabsPresenter<BatchTabsView>> provider) {
    return new HandlerFactory(module, provider);
  }

  public static BatchTabsPresenterContract<BatchTabsView> provide(ActivityModule instance,
      BatchTabsPresenter<BatchTabsView> provider) {
    // A null from the module method ends in a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideBatchTabsPresenter(provider));
  }
}
