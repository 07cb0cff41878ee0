/*
 * One stats item with heading, subheading, a FooterModel, an EmblemModel and a deeplink, each
 * nullable and null by default.
 */
package co.valmera.app.data.model.wellenia.StatsCard

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.EmblemModel
import co.valmera.app.data.model.wellenia.FooterModel

class StatsCardItemModel(
    var heading: String? = null,
    var subHeading: String? = null,
    var footer: FooterModel? = null,
    var emblem: EmblemModel? = null,
    var deeplink: DeeplinkModel? = null
)
