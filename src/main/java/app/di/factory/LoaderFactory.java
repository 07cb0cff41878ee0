/*
 * Produces an UpdateBatchMvpPresenter for UpdateBatchMvpView from an UpdateBatchPresenter obtained
 * through the provider. ActivityModule.provideUpdateBatchPresenter does the mapping, and the
 * static provide guards against a null result.
 */
package app.di.factory;

import app.ui.tutor.batchupdate.UpdateBatchMvpPresenter;
import app.ui.tutor.batchupdate.UpdateBatchMvpView;
import app.ui.tutor.batchupdate.UpdateBatchPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoaderFactory implements Factory<UpdateBatchMvpPresenter<UpdateBatchMvpView>> {
  public final ActivityModule module;

  public final Provider<UpdateBatchPresenter<UpdateBatchMvpView>> providerProvider;

  public LoaderFactory(ActivityModule module,
      Provider<UpdateBatchPresenter<UpdateBatchMvpView>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UpdateBatchMvpPresenter<UpdateBatchMvpView> get() {
    // The provider call comes first, so any failure building the presenter surfaces before the
    // module method runs.
    return provide(module, providerProvider.get());
  }

  public static LoaderFactory create(ActivityModule module,
      Provider<UpdateBatchPresenter<UpdateBatchMvpView>> provider) {
    // This is a plain constructor wrapper with no checks on its arguments.
    return new LoaderFactory(module, provider);
  }

  public static UpdateBatchMvpPresenter<UpdateBatchMvpView> provide(ActivityModule instance,
      UpdateBatchPresenter<UpdateBatchMvpView> provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateBatchPresenter(provider));
  }
}
