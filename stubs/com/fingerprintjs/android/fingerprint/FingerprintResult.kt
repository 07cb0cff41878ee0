// Stand-in for the FingerprintJS Android library (not served on Maven Central): only the members the app calls.
package com.fingerprintjs.android.fingerprint

class FingerprintResult(val fingerprint: String)
