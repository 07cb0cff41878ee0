package co.valmera.app.data.model.wellenia

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class LiveClassResponse(
    var heading: String? = null,
    var imageUrl: String? = null,
    var emblem1: EmblemModel? = null,
    var emblem2: EmblemModel? = null,
    var emblem3: EmblemModel? = null,
    var emblem4: EmblemModel? = null,
    var deeplink: DeeplinkModel? = null
)
