/*
 * Dagger factory that supplies the BatchSelectionPresenter binding by asking ActivityModule to
 * turn a BatchSelectionPresenterImpl into the interface type. Each get() call pulls an
 * implementation from the held provider and passes it through the static provide. It then returns
 * the result, so no instance is cached here.
 */
package app.di.factory;

import feestructure.presenter.BatchSelectionPresenter;
import feestructure.presenter.BatchSelectionPresenterImpl;
import feestructure.presenter.BatchSelectionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BatchSelectionPresenterProvisionFactory implements Factory<BatchSelectionPresenter<BatchSelectionView>> {
  public final ActivityModule module;

  public final Provider<BatchSelectionPresenterImpl<BatchSelectionView>> provider;

  public BatchSelectionPresenterProvisionFactory(ActivityModule module,
      Provider<BatchSelectionPresenterImpl<BatchSelectionView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BatchSelectionPresenterProvisionFactory create(ActivityModule module,
      Provider<BatchSelectionPresenterImpl<BatchSelectionView>> provider) {
    return new BatchSelectionPresenterProvisionFactory(module, provider);
  }

  public static BatchSelectionPresenter<BatchSelectionView> provide(ActivityModule module, BatchSelectionPresenterImpl<BatchSelectionView> provider) {
    // Throws NullPointerException if the module method returns null, because the binding is not
    // marked nullable.
    return Preconditions.checkNotNullFromProvides(module.provideBatchSelectionPresenter(provider));
  }

  @Override
  public BatchSelectionPresenter<BatchSelectionView> get() {
    return provide(module, provider.get());
  }
}
