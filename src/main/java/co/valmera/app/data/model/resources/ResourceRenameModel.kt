/*
 * Holds a rename result: the new name, an optional response message and the renamed item's
 * position.
 */
package co.valmera.app.data.model.resources

class ResourceRenameModel(
    var updatedName: String,
    var responseMessage: String? = null,
    var renamedItemPosition: Int
)
