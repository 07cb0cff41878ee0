/*
 * Pairs optional GamesModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.gamesListing

class GamesCardResposeModel(
    var data: GamesModel? = null,
    var newPosition: Int? = null
)
