/*
 * Wraps a nullable DeviceAttestationData, which itself holds no fields.
 */
package co.valmera.app.data.model.safetynet

class DeviceAttestationResponse(
    var data: DeviceAttestationData? = null
)
