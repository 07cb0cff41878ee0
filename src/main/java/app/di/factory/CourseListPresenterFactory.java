/*
 * Dagger factory that resolves CourseListPresenter by feeding a CourseListPresenterImpl from its
 * provider into ActivityModule.provideCourseListPresenter. The static create and provide can be
 * called without a factory instance.
 */
package app.di.factory;

import app.videostore.filter.CourseListPresenter;
import app.videostore.filter.CourseListPresenterImpl;
import app.videostore.filter.CourseListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseListPresenterFactory implements Factory<CourseListPresenter<CourseListView>> {
  public final ActivityModule module;

  public final Provider<CourseListPresenterImpl<CourseListView>> provider;

  public CourseListPresenterFactory(ActivityModule module,
      Provider<CourseListPresenterImpl<CourseListView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CourseListPresenterFactory create(ActivityModule module,
      Provider<CourseListPresenterImpl<CourseListView>> provider) {
    return new CourseListPresenterFactory(module, provider);
  }

  public static CourseListPresenter<CourseListView> provide(ActivityModule module, CourseListPresenterImpl<CourseListView> provider) {
    return Preconditions.checkNotNullFromProvides(module.provideCourseListPresenter(provider));
  }

  @Override
  public CourseListPresenter<CourseListView> get() {
    // Calls provider.get() on every request, so whether the presenter is new each time is decided
    // by that provider's scope, not by this class.
    return provide(module, provider.get());
  }
}
