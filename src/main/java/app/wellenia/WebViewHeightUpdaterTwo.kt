/*
 * Same forwarding as WebViewHeightUpdater, into the adapter's setWebViewHeight.
 */
package app.wellenia

class WebViewHeightUpdaterTwo(private val adapter: WelleNiaAdapter) : Function2<Int, Int, Unit> {

    override fun invoke(position: Int, height: Int) {
        adapter.setWebViewHeight(position, height)
    }
}
