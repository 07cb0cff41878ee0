/*
 * Pairs optional FixedModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.Fixed

class FixedBaseResponseModel(
    var data: FixedModel? = null,
    var newPosition: Int? = null
)
