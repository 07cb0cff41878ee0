package app.injection.userprofile;

import dagger.MembersInjector;

/**
 * Sets the profile presenter on a UserProfileFragment, with the same type as the activity injector
 * uses.
 */
public final class ProfilePresenter_MembersInjector implements MembersInjector<UserProfileFragment> {

  public static void injectPresenter(
      UserProfileFragment instance, StudentProfilePresenterContract<StudentProfileView> presenter) {
    instance.presenter = presenter;
  }
}
