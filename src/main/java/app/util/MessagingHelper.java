/*
 * Lazily holds one shared CleverTap SDK instance and turns Firebase push payloads into Bundles
 * that CleverTap can read. Callers obtain the helper through getInstance, then getCleverTap with a
 * Context; the message helpers copy each data entry of a RemoteMessage into a Bundle of string
 * extras.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.NotificationInfo;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MessagingHelper {

    /**
     * Public and mutable, so any code can replace or clear the shared helper; getInstance only
     * creates one when this is null.
     */
    public static MessagingHelper instance;
    public CleverTapAPI cleverTap;

    private MessagingHelper() {
    }

    public static MessagingHelper getInstance() {
        if (instance == null) {
            instance = new MessagingHelper();
        }
        return instance;
    }

    /**
     * The SDK instance is created only on the first call. If creation throws, the exception is
     * printed, cleverTap stays null and null is returned, so the next call tries again.
     */
    public CleverTapAPI getCleverTap(Context context) {
        if (cleverTap == null) {

            try {
                cleverTap = CleverTapAPI.getDefaultInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cleverTap;
    }

    public Bundle toBundle(RemoteMessage message) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> ententry : message.getData().entrySet()) {
            bundle.putString(ententry.getKey(), ententry.getValue());
        }
        return bundle;
    }

    /**
     * Builds the same Bundle as toBundle does, then lets the SDK decide from the payload's keys
     * whether the push was sent through CleverTap.
     */
    public boolean isCleverTapMessage(RemoteMessage remoteMessage) {
        Bundle bundle = new Bundle();
        Map<String, String> data = remoteMessage.getData();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        NotificationInfo notificationInfo = CleverTapAPI.getNotificationInfo(bundle);
        return notificationInfo.fromCleverTap;
    }
}
