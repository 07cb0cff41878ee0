// Stand-in for the CleverTap SDK (the served versions lack the classes the app calls): only the members the app calls.
package com.clevertap.android.sdk;

public class NotificationInfo {
    public final boolean fromCleverTap;

    public NotificationInfo(boolean fromCleverTap) {
        this.fromCleverTap = fromCleverTap;
    }
}
