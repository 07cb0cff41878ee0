/*
 * Wraps FeeSettings, which defaults to a fresh instance rather than null.
 */
package co.valmera.app.data.model.payments.settings

class FeeSettingsModel(
    var feeSettings: FeeSettings = FeeSettings()
)
