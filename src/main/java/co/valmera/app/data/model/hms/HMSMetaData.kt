package co.valmera.app.data.model.hms

open class HMSMetaData
