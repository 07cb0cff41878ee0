package co.valmera.app.data.model.wellenia.onboarding

import co.valmera.app.data.model.base.BaseResponseModel

class OnboardingProcessModel(
    var data: OnboardingModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
