/*
 * Describes a course with its batches. Each batch names its course, subject and tutor and carries
 * folder resource counts.
 */
package co.valmera.app.data.model.videostore.course

import co.valmera.app.data.model.videostore.content.ContentBaseModel

class CourseDetailModel(
    var name: String? = null,
    var batches: ArrayList<CourseDetailModel.CourseDetailBatchModel>? = null
) {
    /**
     * course and subject are plain strings here, while the tutor is a nested Tutor holding only a
     * name.
     */
    class CourseDetailBatchModel(
        var name: String? = null,
        var course: String? = null,
        var subject: String? = null,
        var tutor: CourseDetailModel.Tutor? = null,
        var resources: ContentBaseModel.ContentFolderResourceModel? = null
    )
    class Tutor(
        var name: String? = null
    )
}
