/*
 * Fills the presenter field of an EditUserProfile. injectMembers pulls one presenter from the
 * stored provider and hands it to injectPresenter, which assigns the field directly and replaces
 * any presenter already set.
 */
package app.editprofile.di;

import co.valmera.app.ui.common.edituserprofile.EditUserProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditUserProfileMembersInjector implements MembersInjector<EditUserProfile> {
  private final Provider<EditProfilePresenterContract<InfoFieldListener>> presenterProvider;

  public EditUserProfileMembersInjector(Provider<EditProfilePresenterContract<InfoFieldListener>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EditUserProfile instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment; a null presenter would be stored as is.
   */
  public static void injectPresenter(EditUserProfile instance,
      EditProfilePresenterContract<InfoFieldListener> presenter) {
    instance.presenter = presenter;
  }
}
