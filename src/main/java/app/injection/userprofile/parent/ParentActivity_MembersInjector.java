package app.injection.userprofile.parent;

import dagger.MembersInjector;

/**
 * Sets the courses presenter on a CoursesFragment, with the view typed as CoursesView.
 */
public final class ParentActivity_MembersInjector implements MembersInjector<CoursesFragment> {
  public static void injectPresenter(
      CoursesFragment instance, CoursesMvpPresenter<CoursesView> presenter) {
    // Plain assignment that replaces any earlier presenter.
    instance.presenter = presenter;
  }
}
