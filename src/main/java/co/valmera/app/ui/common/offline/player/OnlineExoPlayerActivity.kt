/*
 * Streams one ContentBaseModel's url with ExoPlayer and resumes from its lastSeek. It can stop a
 * preview after a delay and hands back where playback stopped. The intent helpers set the extras
 * that onCreate reads, and the main-thread handler carries the preview stop. onDestroy removes
 * that stop before releasing the player, and finish returns the position and the content's id.
 */
package co.valmera.app.ui.common.offline.player

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.ui.base.BaseActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays a course or recorded class video from its URL with ExoPlayer, from where it was left
 * (lastSeek); a sampled (preview) video stops after PARAM_SAMPLING_DURATION. Screen recording is
 * blocked unless allowed. The position reached goes back as PARAM_LAST_SEEK.
 */
class OnlineExoPlayerActivity : BaseActivity() {

    private var player: ExoPlayer? = null
    private var content: ContentBaseModel? = null
    /**
     * A main-looper handler, so the delayed preview stop runs on the UI thread where the player
     * lives.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, content: ContentBaseModel, from: Int, screenRecord: Boolean = false): Intent {
            return Intent(context, OnlineExoPlayerActivity::class.java)
                .putExtra("PARAM_CONTENT", content)
                .putExtra("PARAM_FROM", from)
                .putExtra("PARAM_SCREEN_RECORD", screenRecord)
        }

        @JvmStatic
        fun createIntent(context: Context, content: ContentBaseModel, from: Int): Intent = getIntent(context, content, from)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_exo_player)
        activityComponent.injectOnlineExoPlayerActivity(this)
        // FLAG_SECURE is set unless the caller passed PARAM_SCREEN_RECORD as true; createIntent
        // always passes false.
        if (!intent.getBooleanExtra("PARAM_SCREEN_RECORD", false)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        content = intent.getSerializableExtra("PARAM_CONTENT") as? ContentBaseModel
        findViewById<TextView>(R.id.tv_title).text = content?.name
        val url = content?.url
        // A missing model or a null or empty url stops here with no player, so finish returns no
        // result.
        if (url.isNullOrEmpty()) {
            showErrorMessage(getString(R.string.video_not_available))
            return
        }
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        findViewById<PlayerView>(R.id.player_view).player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        // Seeks in milliseconds before prepare; 0 or a negative value starts from the beginning.
        content?.lastSeek?.let { if (it > 0) exoPlayer.seekTo(it) }
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        if (intent.getBooleanExtra("PARAM_SAMPLING_ENABLED", false)) {
            val sampling = intent.getLongExtra("PARAM_SAMPLING_DURATION", 0L)
            // The delay is in milliseconds counted from onCreate, buffering included. For example,
            // 30000 pauses half a minute after the screen opens; 0 or no extra sets no stop.
            if (sampling > 0) handler.postDelayed({
                exoPlayer.pause()
                showToast(getString(R.string.preview_ended))
            }, sampling)
        }
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun finish() {
        player?.let {
            setResult(RESULT_OK, Intent()
                .putExtra("PARAM_LAST_SEEK", it.currentPosition)
                .putExtra("PARAM_CONTENT_ID", content?.id ?: -1))
        }
        super.finish()
    }

    override fun onDestroy() {
        // Drops a pending preview stop so it cannot run against the released player.
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        super.onDestroy()
    }
}
