package co.valmera.app.ui.common.youtube.ui.views;

/**
 * Told the time, in seconds, that the user dragged the seek bar to.
 */
public interface YouTubePlayerSeekBarListener {
    void seekTo(float time);
}
