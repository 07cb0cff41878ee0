/*
 * Id, name and image string, each nullable and null by default.
 */
package co.valmera.app.data.model.videostore.overview.faculty

class FacultiesInfoModel(
    var id: Int? = null,
    var name: String? = null,
    var image: String? = null
)
