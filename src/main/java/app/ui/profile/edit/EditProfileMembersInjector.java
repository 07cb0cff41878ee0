package app.ui.profile.edit;

import co.valmera.app.ui.common.profile.EditProfileActivity;

import dagger.MembersInjector;

public final class EditProfileMembersInjector implements MembersInjector<EditProfileActivity> {

    /**
     * Writes the presenter straight into the activity's field, so that field must stay visible to
     * this package.
     */
    public static void injectPresenter(EditProfileActivity instance, EditProfileMvpPresenter<EditProfileMvpView> presenter) {
        instance.presenter = presenter;
    }
}
