/*
 * Provides a BatchCodePresenter typed on BatchCodeView. On each get() it asks the stored provider
 * for a BatchCodePresenterImpl and passes it to ActivityModule.batchCodePresenter. Only the module
 * and provider are kept; no presenter is held.
 */
package app.di.factory;

import app.ui.videostore.batchsettings.BatchCodePresenter;
import app.ui.videostore.batchsettings.BatchCodePresenterImpl;
import app.ui.videostore.batchsettings.BatchCodeView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProcessFactory implements Factory<BatchCodePresenter<BatchCodeView>> {
  public final ActivityModule module;

  public final Provider<BatchCodePresenterImpl<BatchCodeView>> providerProvider;

  public ProcessFactory(
      ActivityModule module, Provider<BatchCodePresenterImpl<BatchCodeView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public BatchCodePresenter<BatchCodeView> get() {
    return provideProcess(module, providerProvider.get());
  }

  public static ProcessFactory create(
      ActivityModule module, Provider<BatchCodePresenterImpl<BatchCodeView>> providerProvider) {
    return new ProcessFactory(module, providerProvider);
  }

  public static BatchCodePresenter<BatchCodeView> provideProcess(
      ActivityModule instance, BatchCodePresenterImpl<BatchCodeView> provider) {
    // checkNotNullFromProvides throws NullPointerException if batchCodePresenter returns null, so
    // get() never returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.batchCodePresenter(provider));
  }
}
