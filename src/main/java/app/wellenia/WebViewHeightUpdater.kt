/*
 * Forwards (position, height) to WelleNiaAdapter.setWebViewHeight as a plain two-argument
 * function.
 */
package app.wellenia

class WebViewHeightUpdater(private val adapter: WelleNiaAdapter) : Function2<Int, Int, Unit> {

    override fun invoke(position: Int, height: Int) {
        adapter.setWebViewHeight(position, height)
    }
}
