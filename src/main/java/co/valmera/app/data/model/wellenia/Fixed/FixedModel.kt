package co.valmera.app.data.model.wellenia.Fixed

import co.valmera.app.data.model.wellenia.EmblemModel

class FixedModel(
    var heading: String? = null,
    var subHeading: String? = null,
    var imageUrl: String? = null,
    var bgColor: String? = null,
    var emblem: EmblemModel? = null,
    var title: String? = null
)
