package app.splash

import app.ui.base.PresenterView

/**
 * isLoggedIn4 compares the cached user id with the logged-in mode type.
 */
interface SplashPresenter<V : SplashView> : PresenterView<V> {
    fun loadOrgSettings(withProgress: Int, orgCode: String)
    fun isLoggedIn4(): Boolean
}
