/*
 * Gives a StudentPerformanceFragment its presenter. Each injectMembers call draws a
 * PerformancePresenter typed on PerformanceView from the provider and passes it to the static
 * injectPresenter, which overwrites the fragment's presenter field.
 */
package app.injection.userprofile.support;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SupportActivity_MembersInjector implements MembersInjector<StudentPerformanceFragment> {
  private final Provider<PerformancePresenter<PerformanceView>> presenterProvider;

  public SupportActivity_MembersInjector(Provider<PerformancePresenter<PerformanceView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StudentPerformanceFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  public static void injectPresenter(
      StudentPerformanceFragment instance, PerformancePresenter<PerformanceView> presenter) {
    instance.presenter = presenter;
  }
}
