/*
 * Playback time is tracked across the activity and its controls. onCreate reads the extras that
 * getIntent writes, sets FLAG_SECURE unless recording is allowed, and ties the player view to the
 * activity lifecycle. Once the player is ready, PlayerControls is attached as both a player
 * listener and a full-screen listener, and the video loads. onPlayingChanged adds up the time
 * spent playing in watchStartedAt and watchedMillis. onDestroy closes any open interval and hands
 * the whole seconds to the presenter.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.ytcustom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.batchdetails.youtube.PlayerControls
import app.batchdetails.youtube.YtPlayerPresenter
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.appWelronix.data.AppSharingData
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Plays a YouTube video (PARAM_VIDEO_ID) in the app's own controls (PlayerControls: play/pause,
 * seek, 10 s skips, speed, full screen) for the content PARAM_CONTENT_ID of its source. The device integrity check runs
 * at the start; the time watched is sent as YouTube analytics when the screen closes. Screen
 * recording is blocked unless allowed.
 */
class YTPlayerActivity : BaseActivity(), PlayerControls.ControlsVisibilityListener {

    private lateinit var viewModel: YtPlayerPresenter
    private var videoId: String = ""
    private var source: String = ""
    private var sourceId: String = ""
    /**
     * Wall-clock milliseconds at which the current playing interval began; 0 means no interval is
     * open.
     */
    private var watchStartedAt = 0L
    /**
     * Sum of closed playing intervals in milliseconds; only onPlayingChanged(false) adds to it.
     */
    private var watchedMillis = 0L

    companion object {
        @JvmStatic
        fun getIntent(context: Context, isVideoIdHost: Boolean, screenRecord: Boolean, videoId: String?, sourceId: String?,
                      source: String?, contentId: Int?, shareData: AppSharingData?): Intent {
            // A null contentId is stored as 0; null strings are stored as given, and onCreate
            // turns them into empty strings when reading them back.
            return Intent(context, YTPlayerActivity::class.java)
                .putExtra("PARAM_IS_VIDEO_ID_HOST", isVideoIdHost)
                .putExtra("PARAM_SCREEN_RECORD", screenRecord)
                .putExtra("PARAM_VIDEO_ID", videoId)
                .putExtra("PARAM_SOURCE_ID", sourceId)
                .putExtra("PARAM_SOURCE", source)
                .putExtra("PARAM_CONTENT_ID", contentId ?: 0)
                .putExtra("PARAM_SHAREABILITY_DATA", shareData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yt_player)
        activityComponent.injectYTPlayerActivity(this)
        // A missing extra counts as false, so the window is secured by default; FLAG_SECURE keeps
        // its content out of screenshots and screen recordings.
        if (!intent.getBooleanExtra("PARAM_SCREEN_RECORD", false)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        viewModel = ViewModelProvider(this, viewModelFactory)[YtPlayerPresenter::class.java]
        // The check runs before the video id is examined, so it happens even when nothing is
        // played.
        viewModel.checkSafetyNet()
        videoId = intent.getStringExtra("PARAM_VIDEO_ID") ?: ""
        source = intent.getStringExtra("PARAM_SOURCE") ?: ""
        sourceId = intent.getStringExtra("PARAM_SOURCE_ID") ?: ""
        findViewById<TextView>(R.id.tv_title).text = source
        // An empty id returns before any player setup, and onDestroy checks the same field, so no
        // analytics are sent either.
        if (videoId.isEmpty()) {
            showErrorMessage(getString(R.string.video_not_available))
            return
        }
        val playerView = findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        // As a lifecycle observer, the player view pauses and releases itself along with the
        // activity.
        lifecycle.addObserver(playerView)
        // Replaces the library's default controls with this layout and returns the inflated view,
        // which PlayerControls then drives.
        val controlsUi = playerView.inflateCustomPlayerUi(R.layout.horizontal_popup_menu)
        playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // The controls are built only in onReady because they need the YouTubePlayer
                // instance; the activity is passed in as their listener.
                val controls = PlayerControls(this@YTPlayerActivity, controlsUi, youTubePlayer, playerView, this@YTPlayerActivity, true)
                youTubePlayer.addListener(controls)
                playerView.addFullScreenListener(controls)
                // Playback always starts at 0 seconds, so reopening the screen restarts the video.
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
    }

    /**
     * Example: play at t=1000 and pause at t=4500 add 3500 ms. A second true while already playing
     * keeps the first start, and a false with no open interval changes nothing.
     */
    override fun onPlayingChanged(isPlaying: Boolean) {
        val now = System.currentTimeMillis()
        if (isPlaying) {
            if (watchStartedAt == 0L) watchStartedAt = now
        } else if (watchStartedAt != 0L) {
            watchedMillis += now - watchStartedAt
            watchStartedAt = 0L
        }
    }

    override fun onDestroy() {
        // Closes an interval still open at destruction so that its time is counted; when paused,
        // watchStartedAt is 0 and nothing changes.
        onPlayingChanged(false)
        // Integer division truncates, so 3500 ms is sent as 3 seconds.
        if (videoId.isNotEmpty()) viewModel.sendYoutubeAnalyticsData(watchedMillis / 1000, videoId, source, sourceId)
        super.onDestroy()
    }
}
