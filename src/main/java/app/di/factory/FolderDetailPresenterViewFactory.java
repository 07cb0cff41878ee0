/*
 * Provides a FolderDetailPresenterView<FolderDetailMvpView>. get() obtains a FolderDetailPresenter
 * from the provider and passes it to ActivityModule.provideFolderDetailPresenterView, which
 * decides what is returned. The module and provider are fixed at construction and nothing is
 * cached, so every call reaches both again.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailPresenterView;
import app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailPresenter;
import app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailMvpView;
import javax.inject.Provider;

public final class FolderDetailPresenterViewFactory implements Factory<FolderDetailPresenterView<FolderDetailMvpView>> {
  public final ActivityModule module;

  /**
   * Supplies the presenter argument; its own scoping decides whether calls share one presenter.
   */
  public final Provider<FolderDetailPresenter<FolderDetailMvpView>> providerProvider;

  public FolderDetailPresenterViewFactory(ActivityModule module,
      Provider<FolderDetailPresenter<FolderDetailMvpView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public FolderDetailPresenterView<FolderDetailMvpView> get() {
    return proxyProvideFolderDetailPresenterView(module, providerProvider.get());
  }

  public static FolderDetailPresenterViewFactory create(ActivityModule module,
      Provider<FolderDetailPresenter<FolderDetailMvpView>> providerProvider) {
    return new FolderDetailPresenterViewFactory(module, providerProvider);
  }

  public static FolderDetailPresenterView<FolderDetailMvpView> proxyProvideFolderDetailPresenterView(
      ActivityModule instance, FolderDetailPresenter<FolderDetailMvpView> presenter) {
    // Static form of the same step for callers that already have a presenter; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFolderDetailPresenterView(presenter));
  }
}
