package co.valmera.app.data.model.meltedor.createSessionRM

class CreateData(
    var title: String? = null,
    var appLogo: String? = null,
    var tutorLogo: String? = null,
    var isTextAnimationEnabled: Int = 0,
    var isLogoAnimationEnabled: Int = 0
)
