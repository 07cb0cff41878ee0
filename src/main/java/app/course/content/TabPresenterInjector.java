package app.course.content;

import dagger.MembersInjector;

/**
 * Field injector for the course content fragment; the presenter field must stay non-private.
 */
public final class TabPresenterInjector implements MembersInjector<CourseContentFragment> {
  public static void injectPresenter(CourseContentFragment instance,
      ContentPresenter<ContentListView> presenter) {
    instance.presenter = presenter;
  }
}
