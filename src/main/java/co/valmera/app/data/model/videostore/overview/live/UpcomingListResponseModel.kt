package co.valmera.app.data.model.videostore.overview.live

class UpcomingListResponseModel(
    var data: UpcomingListResponseModel.Data? = null
) {
    class Data(
        var upcomingDataModel: UpcomingListResponseModel.UpcomingDataModel? = null
    )
    class UpcomingDataModel(
        var upcomingLiveModelList: ArrayList<UpcomingLiveModel>? = null
    )
}
