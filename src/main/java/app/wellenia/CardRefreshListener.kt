/*
 * Single callback through which a listener is told a refresh was requested.
 */
package app.wellenia

interface CardRefreshListener {

    fun onRefreshRequested()
}
