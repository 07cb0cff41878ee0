/*
 * Wraps a Data payload with an optional newPosition. Data holds an apiKey, a nonce, a projectId
 * and an isPlayIntegrityOn Int that defaults to 0.
 */
package co.valmera.app.data.model.wellenia.safetynet

class SafetyNetBaseResponseModel(
    var data: SafetyNetBaseResponseModel.Data? = null,
    var newPosition: Int? = null
) {
    class Data(
        var apiKey: String? = null,
        var nonce: String? = null,
        var isPlayIntegrityOn: Int = 0,
        var projectId: String? = null
    )
}
