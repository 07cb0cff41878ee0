/*
 * Builds the BatchDetailMvpPresenter<BatchDetailMvpView> binding by passing a concrete
 * BatchDetailPresenter, taken from a provider, through
 * ServiceModule.provideBatchDetailMvpPresenter and null-checking the result.
 */
package app.core.base.di.factory;

import app.batch.detail.BatchDetailMvpPresenter;
import app.batch.detail.BatchDetailMvpView;
import app.batch.detail.BatchDetailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBatchDetailMvpPresenterFactory implements Factory<BatchDetailMvpPresenter<BatchDetailMvpView>> {
  public final ServiceModule module;

  public final Provider<BatchDetailPresenter<BatchDetailMvpView>> providerProvider;

  public ProvideBatchDetailMvpPresenterFactory(ServiceModule module,
      Provider<BatchDetailPresenter<BatchDetailMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Only wraps the constructor. The module and provider are not checked here, so a null one fails
   * only later, when get() runs.
   */
  public static ProvideBatchDetailMvpPresenterFactory create(ServiceModule module,
      Provider<BatchDetailPresenter<BatchDetailMvpView>> providerProvider) {
    return new ProvideBatchDetailMvpPresenterFactory(module, providerProvider);
  }

  /**
   * Static, so it can be used without a factory instance when the presenter is already at hand. A
   * null return from the module ends in NullPointerException.
   */
  public static BatchDetailMvpPresenter<BatchDetailMvpView> provideOutput(ServiceModule instance,
      BatchDetailPresenter<BatchDetailMvpView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideBatchDetailMvpPresenter(provider));
  }

  @Override
  public BatchDetailMvpPresenter<BatchDetailMvpView> get() {
    return provideOutput(module, providerProvider.get());
  }
}
