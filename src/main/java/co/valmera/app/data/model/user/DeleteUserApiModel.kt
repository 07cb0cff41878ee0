/*
 * Wraps a UserBaseModel list. Both levels default to empty, non-null values.
 */
package co.valmera.app.data.model.user

import co.valmera.app.data.model.base.UserBaseModel

class DeleteUserApiModel(
    var deleteUsersData: DeleteUserApiModel.DeleteUsersData = DeleteUserApiModel.DeleteUsersData()
) {
    class DeleteUsersData(
        var users: ArrayList<UserBaseModel> = ArrayList()
    )
}
