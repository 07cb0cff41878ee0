package co.valmera.app.data.model.batch.settings

open class BatchOwner
