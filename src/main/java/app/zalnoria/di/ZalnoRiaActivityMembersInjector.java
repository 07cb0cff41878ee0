/*
 * Puts a CourseRecommendPresenterContract into a ZalnoRiaActivity's presenter field through the
 * static injectPresenter; injectMembers leaves the activity unchanged.
 */
package app.zalnoria.di;

import co.valmera.app.ui.common.videostore.zalnoRia.ZalnoRiaActivity;

import dagger.MembersInjector;

public final class ZalnoRiaActivityMembersInjector implements MembersInjector<ZalnoRiaActivity> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(ZalnoRiaActivity instance) {
  }

  /**
   * Plain field write; each call replaces the previous presenter.
   */
  public static void injectPresenter(ZalnoRiaActivity instance,
      CourseRecommendPresenterContract<CourseRecommendViewContract> presenter) {
    instance.presenter = presenter;
  }
}
