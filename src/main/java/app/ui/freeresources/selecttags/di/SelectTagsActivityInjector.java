/*
 * Fills the presenter field of SelectTagsActivity with one provider value per injectMembers call.
 * injectPresenter assigns the field directly, so the field must be public to be set from this
 * package.
 */
package app.ui.freeresources.selecttags.di;

import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectTagsActivityInjector implements MembersInjector<SelectTagsActivity> {
    private final Provider<AddTagPresenterView<AddTagMvpView>> presenterProvider;

    public SelectTagsActivityInjector(Provider<AddTagPresenterView<AddTagMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(SelectTagsActivity instance, AddTagPresenterView<AddTagMvpView> presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(SelectTagsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

}
