/*
 * Dagger members injector for LiveStreamFragment whose static helpers assign its presenter and
 * uxCamSingleton fields directly, while injectMembers itself is unsupported.
 */
package app.livestream.content;

import dagger.MembersInjector;

import app.analytics.uxcam.UxCamAnalytics;

public final class TaskMembersInjector implements MembersInjector<LiveStreamFragment> {
    @Override
    public void injectMembers(LiveStreamFragment instance) {
        // Calling the instance method always throws, so injection has to go through the static
        // methods below.
        throw new UnsupportedOperationException();
    }

    public static void injectNet(LiveStreamFragment instance, LiveClassPresenterContract<LiveClassViewContract> presenter) {
        instance.presenter = presenter;
    }

    public static void injectStore(LiveStreamFragment instance, UxCamAnalytics uxCamManager) {
        instance.uxCamSingleton = uxCamManager;
    }
}
