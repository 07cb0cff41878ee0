// Stand-in for the FingerprintJS Android library (not served on Maven Central): only the members the app calls.
package com.fingerprintjs.android.fingerprint

import com.fingerprintjs.android.fingerprint.signal_providers.StabilityLevel

interface Fingerprinter {
    fun getFingerprint(stabilityLevel: StabilityLevel, listener: (FingerprintResult) -> Unit)
}
