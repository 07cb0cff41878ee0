/*
 * Pairs optional InfoTwoModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.Info

class InfoBaseResponseModel(
    var data: InfoTwoModel? = null,
    var newPosition: Int? = null
)
