/*
 * Injects two members into a CourseListingActivity: a CourseListPresenter<CourseListView> and a
 * UxCamAnalytics object, each from its own provider. injectMembers resolves and writes the
 * presenter first, then the analytics object. Each write goes through its own static method, so
 * either field can also be set on its own.
 */
package app.videostore.filter;

import co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity;

import app.analytics.uxcam.UxCamAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseListingInjector implements MembersInjector<CourseListingActivity> {
    public CourseListingInjector(final Provider<CourseListPresenter<CourseListView>> presenterProvider, final Provider<UxCamAnalytics> uxCamAnalyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.uxCamAnalyticsProvider = uxCamAnalyticsProvider;
    }

    @Override
    public void injectMembers(final CourseListingActivity instance) {
        // If the presenter provider throws, the analytics field is left unset.
        injectPresenter(instance, this.presenterProvider.get());
        injectHelper(instance, this.uxCamAnalyticsProvider.get());
    }

    public static void injectPresenter(final CourseListingActivity instance, final CourseListPresenter<CourseListView> presenter) {
        instance.presenter = presenter;
    }

    public static void injectHelper(final CourseListingActivity instance, final UxCamAnalytics uxCamAnalytics) {
        instance.uxCamAnalytics = uxCamAnalytics;
    }

    private final Provider<CourseListPresenter<CourseListView>> presenterProvider;
    private final Provider<UxCamAnalytics> uxCamAnalyticsProvider;
}
