/*
 * Injector for YoutubeAnalyticsService whose injectMembers assigns nothing; injectDataManager is
 * the only setter, and despite its parameter name it stores the YoutubeSubscriberContract in the
 * service's presenter field.
 */
package app.tutor.playvideo.subscriber;

import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.youtubeanalytics.YoutubeAnalyticsService;

import dagger.MembersInjector;

public final class YoutubeAnalyticsService_MembersInjector implements MembersInjector<YoutubeAnalyticsService> {
    @Override
    public void injectMembers(YoutubeAnalyticsService instance) {
        // Members are set through the static inject method.
    }

    public static void injectDataManager(YoutubeAnalyticsService instance, YoutubeSubscriberContract dataManager) {
        instance.presenter = dataManager;
    }
}
