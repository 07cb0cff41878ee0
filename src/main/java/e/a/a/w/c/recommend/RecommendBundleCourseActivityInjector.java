/*
 * Sets the presenter field of a RecommendBundleCourseActivity. injectMembers obtains a
 * PresenterProvider typed to CourseListBinder from the stored provider and passes it to
 * injectPresenter, which assigns it directly. Each call queries the provider again, so whether
 * activities share one value depends on that provider.
 */
package e.a.a.w.c.recommend;

import co.valmera.app.ui.common.zalnoria.RecommendBundleCourseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendBundleCourseActivityInjector implements MembersInjector<RecommendBundleCourseActivity> {
  @Override
  public void injectMembers(RecommendBundleCourseActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RecommendBundleCourseActivity instance, PresenterProvider<CourseListBinder> presenter) {
    instance.presenter=presenter;
  }

  private final Provider<PresenterProvider<CourseListBinder>> presenterProvider;

  private RecommendBundleCourseActivityInjector(Provider<PresenterProvider<CourseListBinder>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
