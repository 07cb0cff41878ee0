// Stand-in for the WebEngage SDK (not served on Maven Central): only the members the app calls.
package com.webengage.sdk.android;

/** Records nothing. */
public class WebEngage {
    private static final WebEngage instance = new WebEngage();
    private final Analytics analytics = new Analytics();
    private final User user = new User();

    public static WebEngage get() {
        return instance;
    }

    public Analytics analytics() {
        return analytics;
    }

    public User user() {
        return user;
    }
}
