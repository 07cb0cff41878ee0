package co.valmera.app.data.model.base

open class AuthTokenModel {
    var authToken: String? = null
}
