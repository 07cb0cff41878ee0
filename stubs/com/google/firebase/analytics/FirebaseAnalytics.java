// Stand-in for Firebase Analytics: the served API artifact (play-services-measurement-api) cannot
// load without Google's measurement service, which the build does not hold. Only the members the app
// calls; it records nothing and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {}
}
