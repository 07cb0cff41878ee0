/*
 * Wraps an optional FacultiesModel whose only field is a nullable list of FacultiesInfoModel.
 */
package co.valmera.app.data.model.videostore.overview.faculty

class AllFacultiesModel(
    var facultiesModel: AllFacultiesModel.FacultiesModel? = null
) {
    class FacultiesModel(
        var facultiesInfoList: ArrayList<FacultiesInfoModel>? = null
    )
}
