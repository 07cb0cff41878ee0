/*
 * Keeps shared, changeable video sizes, audio mode values and beauty options in a companion
 * object, so callers read or replace them without creating an AgoraConfig instance.
 */
package app.agora

import io.agora.rtc.video.BeautyOptions
import io.agora.rtc.video.VideoEncoderConfiguration

class AgoraConfig {
    companion object {
        var videoDimensions = arrayOf(VideoEncoderConfiguration.VD_320x240, VideoEncoderConfiguration.VD_480x360, VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.VD_640x480,
                VideoEncoderConfiguration.VideoDimensions(960, 540), VideoEncoderConfiguration.VD_1280x720)
        var audioModes = intArrayOf(0, 1, 2)
        var beautyOptions = BeautyOptions(1, 0.7f, 0.5f, 0.1f)
    }
}
