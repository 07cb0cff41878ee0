/*
 * Titled list that reuses CourseListingItemModel entries, the same item type as
 * CourseListingCardModel.
 */
package co.valmera.app.data.model.wellenia.TextList

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CourseListingItemModel

class TextListModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var items: ArrayList<CourseListingItemModel>? = null
)
