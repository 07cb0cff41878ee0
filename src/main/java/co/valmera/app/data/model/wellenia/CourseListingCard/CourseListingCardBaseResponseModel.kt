/*
 * Pairs optional CourseListingCardModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.CourseListingCard

class CourseListingCardBaseResponseModel(
    var data: CourseListingCardModel? = null,
    var newPosition: Int? = null
)
