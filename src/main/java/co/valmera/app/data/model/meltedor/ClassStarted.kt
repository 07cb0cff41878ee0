/*
 * Holds a started session's id, streamKey and cdnUrl, plus video, audio and chat disable flags
 * that default to false.
 */
package co.valmera.app.data.model.meltedor

class ClassStarted(
    var sessionId: String? = null,
    var streamKey: String = "",
    var cdnUrl: String? = null,
    var isVideoDisabled: Boolean = false,
    var isAudioDisabled: Boolean = false,
    var isChatDisabled: Boolean = false
)
