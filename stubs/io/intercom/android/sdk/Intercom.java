// Stand-in for the Intercom SDK (its served versions need newer Material resources than the build links): only the members the app calls.
package io.intercom.android.sdk;

import java.util.Map;

/** Plain: there is no support desk here; nothing is shown or sent. */
public class Intercom {
    private static final Intercom client = new Intercom();

    public static Intercom client() {
        return client;
    }

    public void displayMessenger() {
    }

    public void displayMessageComposer(String initialMessage) {
    }

    public void logEvent(String name, Map<String, ?> metaData) {
    }

    public void logout() {
    }
}
