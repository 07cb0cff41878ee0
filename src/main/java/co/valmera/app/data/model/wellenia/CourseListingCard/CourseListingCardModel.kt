/*
 * Titled section with a view-all CTAModel and a nullable list of CourseListingItemModel items.
 */
package co.valmera.app.data.model.wellenia.CourseListingCard

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CourseListingItemModel

class CourseListingCardModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var items: ArrayList<CourseListingItemModel>? = null
)
