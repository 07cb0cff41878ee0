/*
 * Holds an error code and a message, both null until set.
 */
package co.valmera.app.data.model.safetynet

class SafetynetError(
    var code: Int? = null,
    var message: String? = null
)
