package co.valmera.app.data.model.batch.settings

open class BatchSettingsModel {
    var batchSettings: ArrayList<Any>? = null
    open class BatchSettings
}
