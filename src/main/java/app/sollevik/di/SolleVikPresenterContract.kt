package app.sollevik.di

import app.network.api.ApiDelegate

/**
 * Presenter side of the dynamic screen (deeplink SCREEN_DYNAMIC); the view type is left open, as
 * the factory and the members injector take it.
 */
interface SolleVikPresenterContract<V> {
    fun onAttach(view: V)
    fun onDetach()
    fun getDataManager(): ApiDelegate
}
