/*
 * Plays one ContentItem with ExoPlayer and reports the position reached back to the caller.
 * createIntent packs the item and playableSource picks what to play. onCreate builds and starts
 * the player, and finish returns PARAM_LAST_SEEK. The player is paused in onPause and released in
 * onDestroy.
 */
package co.valmera.app.ui.common.offline.player

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import app.content.dao.ContentItem
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays a downloaded or recorded class video (a ContentItem: the device's file when it was
 * downloaded, else its URL) with ExoPlayer; screen recording is blocked. The position reached
 * goes back as PARAM_LAST_SEEK.
 */
class ExoPlayerActivity : BaseActivity() {

    private var player: ExoPlayer? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context, content: ContentItem, from: Int): Intent {
            // onCreate reads the item back with getSerializableExtra, so it has to arrive as a
            // Serializable.
            return Intent(context, ExoPlayerActivity::class.java)
                .putExtra("PARAM_CONTENT_ITEM", content)
                .putExtra("PARAM_FROM", from)
        }

        /** The first of the item's local path, stream address and URL that names a file or a URI. */
        @JvmStatic
        fun playableSource(item: ContentItem): String? =
            listOf(item.localPath, item.path, item.subtitle, item.url)
                .firstOrNull { !it.isNullOrEmpty() && (it.contains("://") || it.startsWith("/")) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_exo_player)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        val item = intent.getSerializableExtra("PARAM_CONTENT_ITEM") as? ContentItem
        findViewById<TextView>(R.id.tv_title).text = item?.title ?: item?.url
        val source = item?.let { playableSource(it) }
        // With nothing to play the player stays null, so finish sets no result and the caller sees
        // RESULT_CANCELED.
        if (source == null) {
            showErrorMessage(getString(R.string.video_not_available))
            return
        }
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        findViewById<PlayerView>(R.id.player_view).player = exoPlayer
        // Absolute paths become file URIs; a string with a scheme is parsed as given.
        exoPlayer.setMediaItem(MediaItem.fromUri(if (source.startsWith("/")) Uri.fromFile(java.io.File(source)) else Uri.parse(source)))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    /**
     * The result is set here, before super.finish, because a result set after finishing never
     * reaches the caller.
     */
    override fun finish() {
        player?.let { setResult(RESULT_OK, Intent().putExtra("PARAM_LAST_SEEK", it.currentPosition)) }
        super.finish()
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
