package co.valmera.app.data.model.chatV2.events

open class GlobalSocketEvent
