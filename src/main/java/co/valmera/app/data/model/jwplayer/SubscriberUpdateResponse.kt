package co.valmera.app.data.model.jwplayer

open class SubscriberUpdateResponse
