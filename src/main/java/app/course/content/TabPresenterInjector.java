package app.course.content;

import dagger.MembersInjector;

/**
 * Field injector for the course content fragment; the presenter field must stay non-private.
 */
public final class TabPresenterInjector implements MembersInjector<CourseContentFragment> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(CourseContentFragment instance) {
  }

  public static void injectPresenter(CourseContentFragment instance,
      ContentPresenter<ContentListView> presenter) {
    instance.presenter = presenter;
  }
}
