// Stand-in for the Truecaller SDK (not served on Maven Central): only the members the app calls.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String phoneNumber;
    public String countryCode;
}
