package co.valmera.app.data.model.batch.settings

open class BatchTabsOrderSettings {
    open class BatchTabsBaseModel
}
