/*
 * Describes one selectable recipient by name, type, value and an isSelected flag.
 */
package co.valmera.app.data.model.notifications

class RecipientModel(
    var name: String? = null,
    var type: String = "",
    var value: String? = null,
    var isSelected: Boolean = false
)
