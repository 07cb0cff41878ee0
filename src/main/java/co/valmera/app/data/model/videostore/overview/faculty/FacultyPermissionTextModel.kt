/*
 * Permission text with a non-null isAllowed flag that defaults to false.
 */
package co.valmera.app.data.model.videostore.overview.faculty

class FacultyPermissionTextModel(
    var permissionText: String? = null,
    var isAllowed: Boolean = false
)
