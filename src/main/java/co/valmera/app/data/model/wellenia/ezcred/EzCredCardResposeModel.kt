/*
 * Pairs optional EzCredCardModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.ezcred

class EzCredCardResposeModel(
    var data: EzCredCardModel? = null,
    var newPosition: Int? = null
)
