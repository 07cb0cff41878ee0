/*
 * Supplies BatchSettingsPresenterContract for BatchSettingsView by taking a BatchSettingsPresenter
 * from the provider and giving it to ActivityModule.provideBatchSettingsPresenter. get does the
 * provider lookup, and provide does the module call and the null check.
 */
package app.di.factory;

import app.ui.batch.detail.settings.BatchSettingsPresenter;
import app.ui.batch.detail.settings.BatchSettingsPresenterContract;
import app.ui.batch.detail.settings.BatchSettingsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Factory<BatchSettingsPresenterContract<BatchSettingsView>> {
  public final ActivityModule module;

  /**
   * It is queried once per get call; the constructor only stores it.
   */
  public final Provider<BatchSettingsPresenter<BatchSettingsView>> providerProvider;

  public SessionFactory(ActivityModule module,
      Provider<BatchSettingsPresenter<BatchSettingsView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public BatchSettingsPresenterContract<BatchSettingsView> get() {
    return provide(module, providerProvider.get());
  }

  public static SessionFactory create(ActivityModule module,
      Provider<BatchSettingsPresenter<BatchSettingsView>> provider) {
    return new SessionFactory(module, provider);
  }

  public static BatchSettingsPresenterContract<BatchSettingsView> provide(ActivityModule instance,
      BatchSettingsPresenter<BatchSettingsView> provider) {
    // Only a non-null value is returned; a null from the module method makes
    // checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBatchSettingsPresenter(provider));
  }
}
