package co.valmera.app.data.model.wellenia.coursefeedback

import co.valmera.app.data.model.base.BaseResponseModel

class CourseFeedbackBaseResponseModel(
    var data: CourseFeedbackModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
