/*
 * Fills a StudentInfoFragment's presenter field. injectMembers pulls one StudentInfoMvpPresenter,
 * typed on StudentInfoView, from the provider per call and passes it to the static
 * injectPresenter, which performs the assignment.
 */
package app.injection.userprofile.settings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<StudentInfoFragment> {
  private final Provider<StudentInfoMvpPresenter<StudentInfoView>> presenterProvider;

  public SettingsFragment_MembersInjector(Provider<StudentInfoMvpPresenter<StudentInfoView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StudentInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      StudentInfoFragment instance, StudentInfoMvpPresenter<StudentInfoView> presenter) {
    instance.presenter = presenter;
  }
}
