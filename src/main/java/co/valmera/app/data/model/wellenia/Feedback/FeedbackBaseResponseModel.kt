package co.valmera.app.data.model.wellenia.Feedback

import co.valmera.app.data.model.base.BaseResponseModel

class FeedbackBaseResponseModel(
    var data: FeedbackModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
