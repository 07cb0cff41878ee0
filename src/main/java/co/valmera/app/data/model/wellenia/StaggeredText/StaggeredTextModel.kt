/*
 * Titled list of StaggeredTextItemModel entries with an optional view-all CTAModel.
 */
package co.valmera.app.data.model.wellenia.StaggeredText

import co.valmera.app.data.model.wellenia.CTAModel

class StaggeredTextModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var items: ArrayList<StaggeredTextItemModel>? = null
)
