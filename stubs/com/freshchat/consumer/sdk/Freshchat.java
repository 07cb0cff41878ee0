// Stand-in for the Freshchat SDK (not served on Maven Central): only the members the app calls.
package com.freshchat.consumer.sdk;

import android.content.Context;

/** Plain: there is no support desk here; screens open nothing. */
public class Freshchat {
    private static final Freshchat instance = new Freshchat();

    public static Freshchat getInstance(Context context) {
        return instance;
    }

    public static void showFAQs(Context context, FaqOptions options) {
    }

    public static void showConversations(Context context, ConversationOptions options) {
    }

    public static void resetUser(Context context) {
    }

    public void setPushRegistrationToken(String token) {
    }
}
