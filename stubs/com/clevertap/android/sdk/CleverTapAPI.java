// Stand-in for the CleverTap SDK (the served versions lack the classes the app calls): only the members the app calls.
package com.clevertap.android.sdk;

import android.content.Context;
import android.os.Bundle;
import java.util.Map;

/** Records nothing; no push comes from CleverTap. */
public class CleverTapAPI {
    private static final CleverTapAPI instance = new CleverTapAPI();

    public static CleverTapAPI getDefaultInstance(Context context) {
        return instance;
    }

    public static NotificationInfo getNotificationInfo(Bundle extras) {
        return new NotificationInfo(false);
    }

    public void pushEvent(String eventName) {
    }

    public void pushEvent(String eventName, Map<String, Object> eventActions) {
    }

    public void pushFcmRegistrationId(String token, boolean register) {
    }
}
