/*
 * Builds a Dagger component around the service when it is created. For each incoming message it
 * serializes the data map to JSON, wraps it in an intent limited to this package, and posts a
 * notification that launches that intent when tapped. Title and text come from the same map, so a
 * message without them posts a notification without them.
 */
package co.valmera.app.cloudmessaging.handle;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.deeplink.DeeplinkView;
import app.di.component.DaggerServiceComponent;
import app.di.factory.ServiceModule;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.Map;

/**
 * Shows each push (data "title", "message", "deeplink", "eventMetadata") as a notification whose
 * click sends ACTION_OPEN (NotificationLandingActivity's filter) with the whole payload.
 */
public class FcmMessagingService extends FirebaseMessagingService {
    /**
     * The intent names no component, so it resolves by this action among the package's activities.
     */
    public static final String ACTION_OPEN = "co.valmera.app.OPEN_NOTIFICATION";
    public static final String EXTRA_PAYLOAD = "payload";
    private static final String CHANNEL = "push";

    public DeeplinkView presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Casts getApplication() to ValmeraApplication, so the service needs that application
        // class to be the one running.
        DaggerServiceComponent.builder()
                .setModule(new ServiceModule(this))
                .setAppComponent(((ValmeraApplication) getApplication()).getApplicationComponent())
                .build()
                .injectFcmMessagingService(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // The clock's low 32 bits, possibly negative, serve as both notification id and
        // PendingIntent request code; two messages in the same millisecond share them, and the
        // later replaces the earlier.
        int id = (int) System.currentTimeMillis();
        Intent open = new Intent(ACTION_OPEN).setPackage(getPackageName())
                .putExtra(EXTRA_PAYLOAD, new JSONObject(data).toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every message; creating a channel that already exists does not change its
            // importance.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE fixes the intent; FLAG_UPDATE_CURRENT replaces the extras of a matching
        // PendingIntent with the same request code.
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
