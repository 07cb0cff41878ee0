/*
 * Holds one DeeplinkModel in a mutable property so it can be replaced.
 */
package app.deeplink

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class DeeplinkHolder(var deeplink: DeeplinkModel)
