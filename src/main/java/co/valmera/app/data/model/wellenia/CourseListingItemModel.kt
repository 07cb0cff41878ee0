package co.valmera.app.data.model.wellenia

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class CourseListingItemModel(
    var heading: String? = null,
    var subHeading: String? = null,
    var subHeadingIcon: String? = null,
    var imageUrl: String? = null,
    var emblem: EmblemModel? = null,
    var likeEmblem: EmblemModel? = null,
    var priceText: String? = null,
    var strikeThroughPriceText: String? = null,
    var percentageText: String? = null,
    var tag: EmblemModel? = null,
    var status: EmblemModel? = null,
    var faded: Int? = null,
    var epoch: Long? = null,
    var text1: String? = null,
    var text2: String? = null,
    var deeplink: DeeplinkModel? = null
)
