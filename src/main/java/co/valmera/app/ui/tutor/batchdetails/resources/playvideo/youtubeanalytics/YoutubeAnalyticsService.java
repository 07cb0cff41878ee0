/*
 * Takes JSON text from the intent and hands the parsed object to the injected
 * YoutubeSubscriberContract. Injection runs in onCreate through a service component built on the
 * application's component, so presenter is set before any intent is handled. As an IntentService
 * it handles intents one at a time on a worker thread.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.playvideo.youtubeanalytics;

import android.app.IntentService;
import android.content.Intent;

import app.di.component.DaggerServiceComponent;
import app.di.factory.ServiceModule;
import app.tutor.playvideo.subscriber.YoutubeSubscriberContract;
import app.util.AppLog;

import co.valmera.app.ValmeraApplication;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Reports what a viewer watched of a YouTube video; the intent carries the JSON under EXTRA_DATA.
 */
public class YoutubeAnalyticsService extends IntentService {
    public static final String EXTRA_DATA = "data";

    @Inject
    public YoutubeSubscriberContract presenter;

    public YoutubeAnalyticsService() {
        super("YoutubeAnalyticsService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceComponent.builder()
                .setModule(new ServiceModule(this))
                .setAppComponent(((ValmeraApplication) getApplication()).getApplicationComponent())
                .build()
                .injectYoutubeAnalyticsService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a missing extra is dropped without a log.
        if (intent == null || intent.getStringExtra(EXTRA_DATA) == null) return;
        try {
            presenter.updateSubscriber(new JSONObject(intent.getStringExtra(EXTRA_DATA)));
        } catch (JSONException e) {
            // Text that is not a JSON object is logged and dropped, with no retry.
            AppLog.error("YoutubeAnalyticsService", e.getMessage());
        }
    }
}
