// Stand-in for the WebEngage SDK (not served on Maven Central): only the members the app calls.
package com.webengage.sdk.android;

public class Analytics {
}
