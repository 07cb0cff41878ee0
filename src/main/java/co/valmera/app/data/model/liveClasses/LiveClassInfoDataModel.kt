package co.valmera.app.data.model.liveClasses

open class LiveClassInfoDataModel
