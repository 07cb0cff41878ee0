/*
 * Assigns a StudentProfilePresenterContract typed on StudentProfileView to a UserProfileActivity.
 * injectMembers obtains the presenter from the stored provider and delegates the field write to
 * the static injectPresenter.
 */
package app.injection.userprofile;

import co.valmera.app.ui.common.userprofile.UserProfileActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<StudentProfilePresenterContract<StudentProfileView>> presenterProvider;

  public UserProfileActivity_MembersInjector(Provider<StudentProfilePresenterContract<StudentProfileView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  /**
   * Writes the field directly, so calling it twice replaces the first presenter with the second.
   */
  public static void injectPresenter(
      UserProfileActivity instance, StudentProfilePresenterContract<StudentProfileView> presenter) {
    instance.presenter = presenter;
  }
}
