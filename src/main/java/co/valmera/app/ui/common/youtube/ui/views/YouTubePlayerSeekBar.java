/*
 * Wraps a single SeekBar that fills the layout's width and reports only the end of a user's drag
 * to a listener set from outside. Progress changes and the start of a touch are ignored, so
 * nothing is sent while the thumb moves.
 */
package co.valmera.app.ui.common.youtube.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The YouTube player's seek bar: a drag by the user is handed to the listener as a time in seconds.
 */
public class YouTubePlayerSeekBar extends LinearLayout {
    private final SeekBar seekBar;
    private YouTubePlayerSeekBarListener youtubePlayerSeekBarListener;

    public YouTubePlayerSeekBar(Context context) {
        this(context, null);
    }

    public YouTubePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Without a listener the drag is dropped. The int progress is widened to the
                // listener's float.
                if (youtubePlayerSeekBarListener != null) {
                    youtubePlayerSeekBarListener.seekTo(bar.getProgress());
                }
            }
        });
    }

    public void setYoutubePlayerSeekBarListener(YouTubePlayerSeekBarListener listener) {
        youtubePlayerSeekBarListener = listener;
    }

    public void setShowBufferingProgress(boolean show) {
        // Only hiding the buffer does anything: secondary progress is reset to 0, while true
        // leaves the bar as it is.
        if (!show) {
            seekBar.setSecondaryProgress(0);
        }
    }
}
