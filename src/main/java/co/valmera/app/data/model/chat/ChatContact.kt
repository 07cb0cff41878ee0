package co.valmera.app.data.model.chat

open class ChatContact
