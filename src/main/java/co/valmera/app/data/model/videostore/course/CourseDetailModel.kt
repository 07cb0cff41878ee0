package co.valmera.app.data.model.videostore.course

import co.valmera.app.data.model.videostore.content.ContentBaseModel

class CourseDetailModel {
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
