package co.valmera.app.data.model.hms

open class HMSMetaDataValues {
    var blockedUserIds: ArrayList<Any>? = null
    var pinnedChat: String? = null
    var privateChatStatus: ArrayList<Any>? = null
}
