package co.valmera.app.data.model.videostore.overview

class GetOverviewModel(
    var overviewModel: GetOverviewModel.OverViewModel = GetOverviewModel.OverViewModel()
) {
    class OverViewModel
    class States
    class Links
    class SocialLinks
    class MetaData
    class InstallmentAlert
    class OverViewCourseModel
}
