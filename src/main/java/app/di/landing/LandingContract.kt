/*
 * Presenter contract with a single call that loads the landing screen.
 */
package app.di.landing

import app.ui.base.PresenterView

interface LandingContract<V : LandingView> : PresenterView<V> {
    fun loadLandingScreen()
}
