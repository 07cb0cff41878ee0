/*
 * Describes one selectable video track: its label, renderer index, optional ExoPlayer selection
 * override, type, styled bitrate text and plain bitrate string.
 */
package co.valmera.app.data.model.meltedor

import android.text.SpannableStringBuilder
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

class VideoQuality(
    var trackLabel: String,
    var rendererIndex: Int,
    var selectionOverride: DefaultTrackSelector.SelectionOverride? = null,
    var type: Int,
    var videoBitrate: SpannableStringBuilder,
    var bitrate: String
)
