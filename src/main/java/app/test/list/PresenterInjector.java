/*
 * Sets BatchTestsFragment's uxCamSingleton field through the static injectPresenter; the interface
 * method injectMembers only throws UnsupportedOperationException.
 */
package app.test.list;

import app.analytics.uxcam.UxCamAnalytics;

import dagger.MembersInjector;

public final class PresenterInjector implements MembersInjector<BatchTestsFragment> {
    @Override
    public void injectMembers(BatchTestsFragment instance) {
        throw new UnsupportedOperationException();
    }

    public static void injectPresenter(BatchTestsFragment instance, UxCamAnalytics analytics) {
        instance.uxCamSingleton = analytics;
    }
}
