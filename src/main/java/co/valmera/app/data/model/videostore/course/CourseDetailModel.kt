package co.valmera.app.data.model.videostore.course

class CourseDetailModel {
    class CourseDetailBatchModel
}
