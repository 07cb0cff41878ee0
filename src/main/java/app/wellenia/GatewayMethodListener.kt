/*
 * Callback contract with two calls: one reports the selected gateway method, the other asks for a
 * retry.
 */
package app.wellenia

import co.valmera.app.data.model.bundlerecommendation.GatewayMethodModel

interface GatewayMethodListener{
    fun onGatewayMethodSelected(item: GatewayMethodModel)
    fun onRetry()
}
