/*
 * Pairs optional StatsCardModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.StatsCard

class StatsCardBaseResponseModel(
    var data: StatsCardModel? = null,
    var newPosition: Int? = null
)
