package co.valmera.app.data.model.wellenia

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class CTAModel(
    var text: String? = null,
    var color: String? = null,
    var bgColor: String? = null,
    var icon: String? = null,
    var deeplink: DeeplinkModel? = null
)
