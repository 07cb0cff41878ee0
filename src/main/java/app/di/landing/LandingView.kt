/*
 * View that displays landing-screen data, which may arrive as null.
 */
package app.di.landing

import app.ui.base.SessionView
import co.valmera.app.data.model.notifications.landing.LandingScreenResponseModel

interface LandingView : SessionView {
    fun showLandingScreen(response: LandingScreenResponseModel?)
}
