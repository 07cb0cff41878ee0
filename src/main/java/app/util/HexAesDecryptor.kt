package app.util

/**
 * The bundled network config (R.raw.network_config_default) stays encrypted: this build ships no
 * decoder for it, and EnvironmentManager.isEnabled() is false, so the fixed ApiUrls are used.
 */
object HexAesDecryptor {
    fun decrypt(data: String): String =
        throw UnsupportedOperationException("No decoder for the bundled network config")
}
