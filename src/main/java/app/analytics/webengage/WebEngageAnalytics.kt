/*
 * Sends events through WebEngageTracker; trackCard merges a home card's positions, link and cache
 * details into the caller's attributes before sending them under the card's name.
 */
package app.analytics.webengage

import android.content.Context
import co.valmera.app.data.model.common.deeplink.DeeplinkModel

object WebEngageAnalytics {
    fun track(eventName: String, properties: Map<String, Any?>, context: Context) {
        WebEngageTracker.fireEvent(eventName, properties, context)
    }

    fun trackCard(
        context: Context,
        homeCardPosition: Int,
        optionPosition: Int,
        cardName: String,
        cta: Any? = null,
        deeplink: DeeplinkModel?,
        webviewUrl: String? = null,
        cardTitle: String? = null,
        cacheKey: String?,
        attributes: Map<String, Any?>?
    ) {
        // Copying the attributes leaves the caller's map unchanged, and null becomes an empty map;
        // the fixed keys below then overwrite any attributes with the same names, and null
        // arguments are stored as null values.
        val properties = HashMap<String, Any?>(attributes.orEmpty())
        properties["home_card_position"] = homeCardPosition
        properties["option_position"] = optionPosition
        properties["deeplink"] = deeplink
        properties["webview_url"] = webviewUrl
        properties["card_title"] = cardTitle
        properties["cache_key"] = cacheKey
        track(cardName, properties, context)
    }
}
