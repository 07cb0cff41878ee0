package app.splash

import app.ui.base.PresenterView

/**
 * isUserLoggedIn compares the cached login mode with the logged-in mode type.
 */
interface SplashPresenter<V : SplashView> : PresenterView<V> {
    fun loadOrgSettings(withProgress: Int, orgCode: String)
    fun isUserLoggedIn(): Boolean
}
