/*
 * Screen callbacks the category presenter drives: rendering a category response, reporting a save
 * with its message and optional deeplink, and hiding the loader.
 */
package app.chat.options

import app.ui.base.SessionView
import co.valmera.app.data.model.chatV2.CategoryResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel

interface CategoryView : SessionView {
    fun showCategories(response: CategoryResponseModel.CategoryResponse?)
    fun showDeeplink(message: String, deeplink: DeeplinkModel?)
    fun hideLoader()

}
