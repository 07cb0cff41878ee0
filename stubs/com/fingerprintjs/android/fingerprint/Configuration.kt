// Stand-in for the FingerprintJS Android library (not served on Maven Central): only the members the app calls.
package com.fingerprintjs.android.fingerprint

import com.fingerprintjs.android.fingerprint.tools.hashers.Hasher

class Configuration(val version: Int, val hasher: Hasher)
