/*
 * Presenter contract that gives a session screen the stored auth token.
 */
package app.di.webview

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface TokenPresenter<V : SessionView> : PresenterView<V> {

    fun getToken(): String?
}
