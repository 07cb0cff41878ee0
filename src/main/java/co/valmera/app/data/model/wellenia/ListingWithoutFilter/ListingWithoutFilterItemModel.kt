/*
 * List item with heading, subheading, three FooterModel slots, an EmblemModel status and a
 * deeplink.
 */
package co.valmera.app.data.model.wellenia.ListingWithoutFilter

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.EmblemModel
import co.valmera.app.data.model.wellenia.FooterModel

class ListingWithoutFilterItemModel(
    var heading: String? = null,
    var subHeading: String? = null,
    var footer: FooterModel? = null,
    var footer1: FooterModel? = null,
    var footer2: FooterModel? = null,
    var status: EmblemModel? = null,
    var deeplink: DeeplinkModel? = null
)
