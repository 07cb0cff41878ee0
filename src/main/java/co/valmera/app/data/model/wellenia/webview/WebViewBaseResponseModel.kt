/*
 * Wraps a WebViewModel payload with an optional newPosition; both fields default to null.
 */
package co.valmera.app.data.model.wellenia.webview

class WebViewBaseResponseModel(
    var data: WebViewModel? = null,
    var newPosition: Int? = null
)
