package co.valmera.app.data.model.chatV2

enum class MessageStatus
