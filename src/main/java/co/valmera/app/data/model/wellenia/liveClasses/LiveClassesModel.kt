/*
 * Holds a title, a viewAll CTA and LiveClassResponse contents; every field is nullable and
 * defaults to null.
 */
package co.valmera.app.data.model.wellenia.liveClasses

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.LiveClassResponse

class LiveClassesModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var contents: ArrayList<LiveClassResponse>? = null
)
