/*
 * Sets the analytics field of a BatchDetailsFragment through the static injectDataManager, while
 * calling injectMembers on an instance throws UnsupportedOperationException.
 */
package app.batch.overview;

import app.analytics.uxcam.UxCamAnalytics;

import dagger.MembersInjector;

public final class HwScreenInjector implements MembersInjector<BatchDetailsFragment> {
    // Members are set through the static inject method only.
    @Override // dagger.MembersInjector
    public final void injectMembers(BatchDetailsFragment batchDetailsFragment) {
        throw new UnsupportedOperationException();
    }

    public static void injectDataManager(BatchDetailsFragment batchDetailsFragment, UxCamAnalytics uxCamAnalytics) {
        batchDetailsFragment.uxCamSingleton = uxCamAnalytics;
    }
}
