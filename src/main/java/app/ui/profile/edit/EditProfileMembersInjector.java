/*
 * Dagger members injector that fills the presenter field of EditProfileActivity: injectMembers
 * takes a presenter from the provider and hands it to the static injectPresenter, which writes the
 * field.
 */
package app.ui.profile.edit;

import co.valmera.app.ui.common.profile.EditProfileActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditProfileMembersInjector implements MembersInjector<EditProfileActivity> {
    private final Provider<EditProfileMvpPresenter<EditProfileMvpView>> presenterProvider;

    public EditProfileMembersInjector(Provider<EditProfileMvpPresenter<EditProfileMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EditProfileActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(EditProfileActivity instance, EditProfileMvpPresenter<EditProfileMvpView> presenter) {
        instance.presenter = presenter;
    }
}
