/*
 * Titled section with a view-all CTAModel and a nullable list of ContentResponseModel entries.
 */
package co.valmera.app.data.model.wellenia.Continue

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.ContentResponseModel

class ContinueLearningModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var contents: ArrayList<ContentResponseModel>? = null
)
