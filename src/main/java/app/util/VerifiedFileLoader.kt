/*
 * Builds FingerprintJS Fingerprinter instances from the stored context and a given id. The hasher
 * defaults to MurMur3 64x128.
 */
package app.util

import android.content.Context
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.fingerprintjs.android.fingerprint.tools.hashers.Hasher
import com.fingerprintjs.android.fingerprint.tools.hashers.MurMur3x64x128Hasher

class VerifiedFileLoader(applicationContext: Context) {

    private val context = applicationContext

    /**
     * Same as createVerifierWithHasher with the default hasher; id passes unchanged into the
     * Configuration.
     */
    fun createVerifier(id: Int) = createVerifierWithHasher(id)

    fun createVerifierWithHasher(id: Int, hasher: Hasher = MurMur3x64x128Hasher()): Fingerprinter{
        val request = com.fingerprintjs.android.fingerprint.Configuration(id, hasher)

        return FingerprinterFactory.getInstance(context, request)
    }
}
