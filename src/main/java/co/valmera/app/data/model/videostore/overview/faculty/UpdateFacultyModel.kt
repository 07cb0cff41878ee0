/*
 * Pairs a nullable id with a nullable active flag, both null initially.
 */
package co.valmera.app.data.model.videostore.overview.faculty

class UpdateFacultyModel(
    var id: Int? = null,
    var active: Boolean? = null
)
