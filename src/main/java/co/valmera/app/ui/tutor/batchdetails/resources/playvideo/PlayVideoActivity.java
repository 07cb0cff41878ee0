/*
 * Builds its own start intent in getIntent and plays the given video with the
 * android-youtube-player view. onCreate sets the title and stops with an error when there is no
 * video id. Otherwise it ties the player to the activity lifecycle and loads the video once the
 * player reports ready.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.playvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

/**
 * Plays a batch resource's or course's YouTube video (PARAM_VIDEO_ID) in the player's own
 * controls, with its name as the title (PARAM_SOURCE names where it was opened from).
 */
public class PlayVideoActivity extends BaseActivity {

    /**
     * A static overload; the no-argument getIntent() calls in onCreate still return the intent
     * that started the activity.
     */
    public static Intent getIntent(Context context, String name, String type, boolean hideSuggestion, String videoId) {
        return new Intent(context, PlayVideoActivity.class)
                .putExtra("PARAM_VIDEO_NAME", name)
                .putExtra("PARAM_SOURCE", type)
                .putExtra("PARAM_IS_HIDE_SUGGESTION", hideSuggestion)
                .putExtra("PARAM_VIDEO_ID", videoId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        getActivityComponent().injectPlayVideoActivity(this);
        String name = getIntent().getStringExtra("PARAM_VIDEO_NAME");
        ((TextView) findViewById(R.id.tv_title)).setText(name != null ? name : getIntent().getStringExtra("PARAM_SOURCE"));
        String videoId = getIntent().getStringExtra("PARAM_VIDEO_ID");
        // An empty or missing id ends setup early: the player gets neither a listener nor a
        // lifecycle observer.
        if (TextUtils.isEmpty(videoId)) {
            showErrorMessage(getString(R.string.video_not_available));
            return;
        }
        YouTubePlayerView playerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer the player view follows the activity's lifecycle events.
        getLifecycle().addObserver(playerView);
        playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Playback starts at 0 seconds; loadVideo is called only inside onReady, once the
                // player can take commands.
                youTubePlayer.loadVideo(videoId, 0f);
            }
        });
    }
}
