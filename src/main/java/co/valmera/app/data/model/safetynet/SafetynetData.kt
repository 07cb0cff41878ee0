/*
 * Groups a token, a device id and an optional SafetynetError, all nullable.
 */
package co.valmera.app.data.model.safetynet

class SafetynetData(
    var token: String? = null,
    var deviceId: String? = null,
    var error: SafetynetError? = null
)
