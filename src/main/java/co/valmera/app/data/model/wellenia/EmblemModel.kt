package co.valmera.app.data.model.wellenia

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class EmblemModel(
    var text: String? = null,
    var txt: String? = null,
    var text1: String? = null,
    var heading: String? = null,
    var icon: String? = null,
    var color: String? = null,
    var bgColor: String? = null,
    var epoch1: Long? = null,
    var epoch2: Long? = null,
    var isTextStrike: Int? = null,
    var priceText: String? = null,
    var priceTextColor: String? = null,
    var strikeThroughPriceText: String? = null,
    var percentageText: String? = null,
    var heading1: String? = null,
    var heading2: String? = null,
    var headingColor1: String? = null,
    var headingColor2: String? = null,
    var headingIcon1: String? = null,
    var headingIcon2: String? = null,
    var url: String? = null,
    var bgTriangleColor: String? = null,
    var deeplink: DeeplinkModel? = null
)
