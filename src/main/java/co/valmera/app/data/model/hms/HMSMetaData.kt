package co.valmera.app.data.model.hms

/** A peer's metadata as sent to the live-class SDK; fields left null are not serialized. */
data class HMSMetaData(
    val chatStatus: String? = null,
    val privateChatStatus: String? = null,
    val micStatus: String? = null,
    val screenShareStatus: String? = null,
    val whiteboardStatus: String? = null,
    val pollStatus: String? = null,
    val videoStatus: String? = null,
    val nordavelStatus: String? = null,
    val userRole: String? = null,
    val deviceType: String? = null
)
