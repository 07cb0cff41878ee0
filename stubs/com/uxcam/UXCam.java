// Stand-in for the UXCam SDK, which no package registry serves: only the members the app calls.
// It records nothing and sends nothing.
package com.uxcam;

import java.util.Map;

public final class UXCam {
    private UXCam() {}

    public static void logEvent(String eventName) {}

    public static void logEvent(String eventName, Map<String, Object> properties) {}

    public static void tagScreenName(String screenName) {}

    public static void stopSessionAndUploadData() {}
}
