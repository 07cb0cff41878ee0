package app.editprofile.di;

import co.valmera.app.ui.common.edituserprofile.EditUserProfile;

import dagger.MembersInjector;

/**
 * Sets the EditUserProfile presenter field directly. The field must be accessible from this
 * package and not final.
 */
public final class EditUserProfileMembersInjector implements MembersInjector<EditUserProfile> {
  public static void injectPresenter(EditUserProfile instance,
      EditProfilePresenterContract<InfoFieldListener> presenter) {
    // Replaces any prior presenter without checks, and null is accepted.
    instance.presenter = presenter;
  }
}
