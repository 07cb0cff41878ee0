/*
 * Fills a UserProfileFragment's presenter field. injectMembers takes one
 * StudentProfilePresenterContract per call from the provider and assigns it through the static
 * injectPresenter.
 */
package app.injection.userprofile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<UserProfileFragment> {
  private final Provider<StudentProfilePresenterContract<StudentProfileView>> presenterProvider;

  public ProfilePresenter_MembersInjector(Provider<StudentProfilePresenterContract<StudentProfileView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  /**
   * Static so a presenter already in hand can be set without the provider; any earlier presenter
   * is overwritten.
   */
  public static void injectPresenter(
      UserProfileFragment instance, StudentProfilePresenterContract<StudentProfileView> presenter) {
    instance.presenter = presenter;
  }
}
