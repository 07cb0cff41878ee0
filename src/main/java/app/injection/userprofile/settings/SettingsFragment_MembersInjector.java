package app.injection.userprofile.settings;

import dagger.MembersInjector;

/**
 * Sets the student info presenter on a StudentInfoFragment.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<StudentInfoFragment> {
  public static void injectPresenter(
      StudentInfoFragment instance, StudentInfoMvpPresenter<StudentInfoView> presenter) {
    // Plain assignment that replaces any earlier presenter.
    instance.presenter = presenter;
  }
}
