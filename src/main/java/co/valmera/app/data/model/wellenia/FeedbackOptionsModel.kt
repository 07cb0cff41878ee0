/*
 * One choice with id, text and value; isSelected defaults to false.
 */
package co.valmera.app.data.model.wellenia

class FeedbackOptionsModel(
    var id: Int? = null,
    var text: String? = null,
    var value: String? = null,
    var isSelected: Boolean = false
)
