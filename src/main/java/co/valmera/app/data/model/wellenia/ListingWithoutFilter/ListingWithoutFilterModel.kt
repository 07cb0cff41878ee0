/*
 * Titled list of ListingWithoutFilterItemModel entries with an optional view-all CTAModel.
 */
package co.valmera.app.data.model.wellenia.ListingWithoutFilter

import co.valmera.app.data.model.wellenia.CTAModel

class ListingWithoutFilterModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var items: ArrayList<ListingWithoutFilterItemModel>? = null
)
