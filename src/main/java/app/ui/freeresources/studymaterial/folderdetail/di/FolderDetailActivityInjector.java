/*
 * Fills the presenter field of FolderDetailActivity: injectMembers takes one presenter from the
 * provider, and injectPresenter assigns it.
 */
package app.ui.freeresources.studymaterial.folderdetail.di;

import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderDetailActivityInjector implements MembersInjector<FolderDetailActivity> {
    private final Provider<FolderDetailPresenterView<FolderDetailMvpView>> presenterViewProvider;

    public FolderDetailActivityInjector(Provider<FolderDetailPresenterView<FolderDetailMvpView>> presenterViewProvider) {
        this.presenterViewProvider = presenterViewProvider;
    }

    public static void injectPresenter(FolderDetailActivity instance, FolderDetailPresenterView<FolderDetailMvpView> presenterView) {
        instance.presenter = presenterView;
    }

    /**
     * Each call replaces the presenter the activity held, so injecting twice leaves the activity
     * with the second provider value.
     */
    @Override
    public void injectMembers(FolderDetailActivity instance) {
        injectPresenter(instance, presenterViewProvider.get());
    }
}
