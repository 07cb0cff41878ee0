/*
 * Wraps a list of StudentBaseModel users. Both levels default to empty, non-null objects.
 */
package co.valmera.app.data.model.signups

import co.valmera.app.data.model.base.StudentBaseModel

class SignUpsModel(
    var signUps: SignUpsModel.SignUps = SignUpsModel.SignUps()
) {
    class SignUps(
        var usersList: ArrayList<StudentBaseModel> = ArrayList()
    )
}
