/*
 * Card with a title, heading, subheading, heading icon, image and background image URLs, and two
 * EmblemModel slots, all nullable.
 */
package co.valmera.app.data.model.wellenia.ezcred

import co.valmera.app.data.model.wellenia.EmblemModel

class EzCredCardModel(
    var title: String? = null,
    var heading: String? = null,
    var subHeading: String? = null,
    var headingIcon: String? = null,
    var imageUrl: String? = null,
    var bgImageUrl: String? = null,
    var emblem: EmblemModel? = null,
    var emblem1: EmblemModel? = null
)
