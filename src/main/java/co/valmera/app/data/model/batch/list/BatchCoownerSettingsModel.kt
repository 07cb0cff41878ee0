package co.valmera.app.data.model.batch.list

open class BatchCoownerSettingsModel
