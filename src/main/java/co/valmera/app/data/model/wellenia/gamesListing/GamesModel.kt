/*
 * Games section with a title, headings, an optional view-all CTAModel and a nullable list of
 * nested GamesData entries.
 */
package co.valmera.app.data.model.wellenia.gamesListing

import co.valmera.app.data.model.wellenia.CTAModel

class GamesModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var heading: String? = null,
    var subHeading: String? = null,
    var contents: ArrayList<GamesModel.GamesData>? = null
) {
    /**
     * Each entry has its own title, description, heading, image and CTAModel.
     */
    class GamesData(
        var title: String? = null,
        var description: String? = null,
        var heading: String? = null,
        var imageUrl: String? = null,
        var cta: CTAModel? = null
    )
}
