// Stand-in for the FingerprintJS Android library (not served on Maven Central): only the members the app calls.
package com.fingerprintjs.android.fingerprint

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.fingerprintjs.android.fingerprint.signal_providers.StabilityLevel

/** Hashes the device's Android id and build names with the configured hasher. */
object FingerprinterFactory {
    @JvmStatic
    fun getInstance(context: Context, configuration: Configuration): Fingerprinter = object : Fingerprinter {
        override fun getFingerprint(stabilityLevel: StabilityLevel, listener: (FingerprintResult) -> Unit) {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val signals = "$androidId|${Build.MANUFACTURER}|${Build.MODEL}|${configuration.version}"
            listener(FingerprintResult(configuration.hasher.hash(signals)))
        }
    }
}
