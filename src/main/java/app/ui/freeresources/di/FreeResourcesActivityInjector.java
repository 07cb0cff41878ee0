/*
 * Fills the presenter field of FreeResourcesActivity. injectMembers takes one presenter from the
 * provider and passes it to injectPresenter, which assigns it directly, so that field must be
 * reachable from this package.
 */
package app.ui.freeresources.di;

import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeResourcesActivityInjector implements MembersInjector<FreeResourcesActivity> {
    private final Provider<FreeResourcesPresenterView<FreeResourcesMvpView>> freeResourcePresenterProvider;

    public FreeResourcesActivityInjector(Provider<FreeResourcesPresenterView<FreeResourcesMvpView>> presenterViewProvider) {
        this.freeResourcePresenterProvider = presenterViewProvider;
    }

    public static void injectPresenter(FreeResourcesActivity instance, FreeResourcesPresenterView<FreeResourcesMvpView> freeResourcesPresenterView) {
        instance.presenter = freeResourcesPresenterView;
    }

    /**
     * Calls the provider once per injection, and a second call replaces the earlier presenter.
     */
    @Override
    public void injectMembers(FreeResourcesActivity instance) {
        injectPresenter(instance, freeResourcePresenterProvider.get());
    }

}
