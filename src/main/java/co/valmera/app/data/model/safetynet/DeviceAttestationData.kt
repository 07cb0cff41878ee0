/*
 * Declares a class with no members, so every instance carries nothing.
 */
package co.valmera.app.data.model.safetynet

class DeviceAttestationData
