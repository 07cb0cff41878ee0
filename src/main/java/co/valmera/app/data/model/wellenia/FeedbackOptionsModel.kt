package co.valmera.app.data.model.wellenia

class FeedbackOptionsModel(
    var text: String? = null,
    var value: String? = null,
    var isSelected: Int? = null
)
