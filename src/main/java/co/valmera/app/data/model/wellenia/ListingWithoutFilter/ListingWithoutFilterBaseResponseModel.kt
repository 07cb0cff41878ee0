/*
 * Pairs optional ListingWithoutFilterModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.ListingWithoutFilter

class ListingWithoutFilterBaseResponseModel(
    var data: ListingWithoutFilterModel? = null,
    var newPosition: Int? = null
)
