// Stand-in for the UXCam SDK (not served on Maven Central): only the members the app calls.
package com.uxcam;

/** Records nothing. */
public class UXCam {
    public static void logEvent(String eventName) {
    }

    public static void tagScreenName(String screenName) {
    }

    public static void stopSessionAndUploadData() {
    }
}
