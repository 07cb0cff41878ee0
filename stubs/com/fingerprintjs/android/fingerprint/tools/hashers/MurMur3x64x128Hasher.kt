// Stand-in for the FingerprintJS Android library (not served on Maven Central): only the members the app calls.
package com.fingerprintjs.android.fingerprint.tools.hashers

import java.security.MessageDigest

/** A stable 128-bit hex digest of the input (MD5 here, not MurMur3). */
class MurMur3x64x128Hasher : Hasher {
    override fun hash(data: String): String =
        MessageDigest.getInstance("MD5").digest(data.toByteArray()).joinToString("") { "%02x".format(it) }
}
