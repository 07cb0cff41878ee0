/*
 * Callbacks the splash presenter drives with organisation settings or an error, plus the tokens it
 * sends and a login-screen launch.
 */
package app.splash

import app.ui.base.SessionView
import co.valmera.app.data.model.splash.OrgSettingsResponse

interface SplashView : SessionView {
    fun showOrgSettings(data: OrgSettingsResponse.OrgSettings?)
    fun onOrgSettingsError()
    fun getUserToken(): String
    fun openLoginActivity(mode: Int = 0)
    fun getSessionToken(): String
}
