package co.valmera.app.data.model.base

open class UserBaseModel {
    var bio: String? = null
    var dob: String? = null
    var email: String? = null
    var exists: ArrayList<Any>? = null
    var id: Int? = null
    var imageUrl: String? = null
    var mobile: String? = null
    var name: String? = null
    var signedUp: String? = null
    var type: Int? = null
}
