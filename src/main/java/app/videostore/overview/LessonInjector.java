/*
 * Holds static setters that each assign one dependency to a field of CourseOverviewFragment. The
 * fragment is in this same package, so those fields need no more than package access.
 */
package app.videostore.overview;

import app.network.api.ApiDelegate;

import app.analytics.uxcam.UxCamAnalytics;

import dagger.MembersInjector;

public final class LessonInjector implements MembersInjector<CourseOverviewFragment> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(CourseOverviewFragment instance) {
  }

  /**
   * Stores the given ApiDelegate in appConfig, overwriting any earlier value.
   */
  public static void injectAppConfig(CourseOverviewFragment instance, ApiDelegate appConfig) {
    instance.appConfig = appConfig;
  }

  /**
   * Assigns the DownloadableContentView argument to presenter2 without a null check.
   */
  public static void injectPresenter2(CourseOverviewFragment instance,
      DownloadableContentView<CourseOverviewView> presenter2) {
    instance.presenter2 = presenter2;
  }

  /**
   * Stores the UxCamAnalytics argument in preferenceHelper.
   */
  public static void injectPreferenceHelper(CourseOverviewFragment instance, UxCamAnalytics preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
