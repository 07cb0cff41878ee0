package co.valmera.app.ui.common.player.tracks;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

/** Track selection helpers of the player. */
public final class Presenter {
    private Presenter() {}

    /** Whether the renderer has tracks of a kind the player offers for selection (video, audio, text). */
    public static boolean isRendererSupported(MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        if (mappedTrackInfo.getTrackGroups(rendererIndex).length == 0) return false;
        int type = mappedTrackInfo.getRendererType(rendererIndex);
        return type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT;
    }
}
