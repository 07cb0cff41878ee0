/*
 * Holds a title, a viewAll CTA, a url declared non-null, an Int height that defaults to 0, and an
 * optional cacheKey.
 */
package co.valmera.app.data.model.wellenia.webview

import co.valmera.app.data.model.wellenia.CTAModel

class WebViewModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var url: String = "",
    var height: Int = 0,
    var cacheKey: String? = null
)
