/*
 * Identifies a message sender by integer id, name and image string.
 */
package co.valmera.app.data.model.meltedor

class User(
    var id: Int,
    var name: String,
    var image: String
)
