package app.injection.userprofile.support;

import dagger.MembersInjector;

/**
 * Sets the performance presenter on a StudentPerformanceFragment, with the view typed as
 * PerformanceView.
 */
public final class SupportActivity_MembersInjector implements MembersInjector<StudentPerformanceFragment> {

  public static void injectPresenter(
      StudentPerformanceFragment instance, PerformancePresenter<PerformanceView> presenter) {
    // Plain assignment that replaces any earlier presenter.
    instance.presenter = presenter;
  }
}
