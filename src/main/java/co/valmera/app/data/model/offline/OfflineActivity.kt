/*
 * Wraps one ResData as outputData, which is null until set.
 */
package co.valmera.app.data.model.offline

class OfflineActivity(
    var outputData: ResData? = null
)
