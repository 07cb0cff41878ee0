/*
 * Wraps a list of info sections under data, empty by default.
 */
package co.valmera.app.data.model.studentprofile.info

class InfoResponseModel(
    var data: InfoResponseModel.Data = InfoResponseModel.Data()
) {
    class Data(
        var responseData: ArrayList<InfoAdapterModel> = ArrayList()
    )
}
