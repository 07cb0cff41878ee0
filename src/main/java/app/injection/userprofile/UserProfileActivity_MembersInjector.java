package app.injection.userprofile;

import co.valmera.app.ui.common.userprofile.UserProfileActivity;

import dagger.MembersInjector;

/**
 * Sets the profile presenter, typed to StudentProfileView, on a UserProfileActivity.
 */
public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {

  public static void injectPresenter(
      UserProfileActivity instance, StudentProfilePresenterContract<StudentProfileView> presenter) {
    // The field is replaced as given, with no null check.
    instance.presenter = presenter;
  }
}
