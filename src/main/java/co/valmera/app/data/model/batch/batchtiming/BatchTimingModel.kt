package co.valmera.app.data.model.batch.batchtiming

open class BatchTimingModel
