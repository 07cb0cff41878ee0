// Stand-in for the Intercom SDK (its served versions need newer Material resources than the build links): only the members the app calls.
package io.intercom.android.sdk.push;

import android.app.Application;

public class IntercomPushClient {
    public void sendTokenToIntercom(Application application, String token) {
    }
}
