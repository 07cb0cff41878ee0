/*
 * Dagger factory that binds CourseDetailMvpPresenter. It draws a CourseDetailPresenter from its
 * provider, routes it through ActivityModule.provideCourseDetailPresenter, then rejects a null
 * result.
 */
package app.di.factory;

import app.course.detail.CourseDetailMvpPresenter;
import app.course.detail.CourseDetailPresenter;
import app.course.detail.CourseDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListenerFactory implements Factory<CourseDetailMvpPresenter<CourseDetailView>> {
  public final ActivityModule module;

  public final Provider<CourseDetailPresenter<CourseDetailView>> provider;

  public ListenerFactory(ActivityModule module,
      Provider<CourseDetailPresenter<CourseDetailView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ListenerFactory create(ActivityModule module,
      Provider<CourseDetailPresenter<CourseDetailView>> provider) {
    return new ListenerFactory(module, provider);
  }

  /**
   * Usable without a factory instance when the caller already holds the presenter. It performs
   * only the module call and the NullPointerException check on null, and never touches the
   * provider.
   */
  public static CourseDetailMvpPresenter<CourseDetailView> provide(ActivityModule module, CourseDetailPresenter<CourseDetailView> provider) {
    return Preconditions.checkNotNullFromProvides(module.provideCourseDetailPresenter(provider));
  }

  @Override
  public CourseDetailMvpPresenter<CourseDetailView> get() {
    return provide(module, provider.get());
  }
}
