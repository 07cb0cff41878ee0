/*
 * Carries updated content items along with metadata that gives a last-modified string and folder
 * resource counts.
 */
package co.valmera.app.data.model.videostore.contentupdates

import co.valmera.app.data.model.videostore.content.ContentBaseModel

class GetCourseUpdatesModel(
    var courseUpdateBaseModel: GetCourseUpdatesModel.CourseUpdateBaseModel? = null
) {
    /**
     * contentUpdates defaults to an empty list, but metaData stays null until it is set.
     */
    class CourseUpdateBaseModel(
        var contentUpdates: ArrayList<ContentBaseModel> = ArrayList(),
        var metaData: GetCourseUpdatesModel.MetaData? = null
    )
    class MetaData(
        var lastModified: String? = null,
        var resources: ContentBaseModel.ContentFolderResourceModel? = null
    )
}
