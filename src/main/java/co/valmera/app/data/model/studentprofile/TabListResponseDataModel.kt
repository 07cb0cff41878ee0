/*
 * A generic wrapper whose data holds a list of T, which is empty by default.
 */
package co.valmera.app.data.model.studentprofile

class TabListResponseDataModel<T>(
    var data: Data<T> = Data()
) {
    class Data<T>(
        var responseData: ArrayList<T> = ArrayList()
    )
}
