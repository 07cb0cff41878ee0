package co.valmera.app.data.model.wellenia.ListingWithoutFilter

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.EmblemModel

class ListingWithoutFilterItemModel(
    var heading: String? = null,
    var subHeading: String? = null,
    var footer: EmblemModel? = null,
    var footer1: EmblemModel? = null,
    var footer2: EmblemModel? = null,
    var status: EmblemModel? = null,
    var deeplink: DeeplinkModel? = null
)
