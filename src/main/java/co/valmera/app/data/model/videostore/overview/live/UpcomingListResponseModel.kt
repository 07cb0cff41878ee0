/*
 * Wraps optional data whose single field is a nullable list of UpcomingLiveModel entries.
 */
package co.valmera.app.data.model.videostore.overview.live

class UpcomingListResponseModel(
    var upcomingDataModel: UpcomingListResponseModel.UpcomingDataModel? = null
) {
    class UpcomingDataModel(
        var upcomingLiveModelList: ArrayList<UpcomingLiveModel>? = null
    )
}
