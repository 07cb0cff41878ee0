/*
 * Reads a video model from JSON in the intent, shows its title, and wires four option rows through
 * setupOption. Playback uses an ExoPlayer that is built in onStart and released in onStop, so a
 * player exists only while the screen is visible. Deletion goes through the view model, and a
 * successful result closes the screen with RESULT_OK. Each creation also asks the view model to
 * increment the video's count.
 */
package co.valmera.app.ui.tutor.grow.videos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.grow.videotemplates.MyVideosTemplatesViewModel
import app.ui.base.ResourceStatus
import app.ui.binding.GrowVideoPlayBinding
import app.ui.binding.GrowVideoOptionBinding
import app.util.ShareHelper
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.MyVideoTemplateModel
import co.valmera.app.ui.base.BaseActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.gson.Gson

/**
 * Plays one of the tutor's marketing videos (from My videos) and offers sharing it on WhatsApp or
 * elsewhere, downloading it, and deleting it.
 */
class GrowVideoPlayActivity : BaseActivity() {

    companion object {
        const val EXTRA_VIDEO = "EXTRA_VIDEO"
        const val EXTRA_SOURCE = "EXTRA_SOURCE"

        @JvmStatic
        fun newIntent(context: Context, video: MyVideoTemplateModel, source: String): Intent =
            Intent(context, GrowVideoPlayActivity::class.java)
                .putExtra(EXTRA_VIDEO, Gson().toJson(video))
                .putExtra(EXTRA_SOURCE, source)
    }

    private lateinit var binding: GrowVideoPlayBinding
    private lateinit var viewModel: MyVideosTemplatesViewModel
    /**
     * Non-null only between onStart and onStop.
     */
    private var player: ExoPlayer? = null
    private var video: MyVideoTemplateModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GrowVideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityComponent.injectGrowVideoPlayActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[MyVideosTemplatesViewModel::class.java]
        // With no extra the video stays null: the title is empty, no player is built, and the
        // delete option sends nothing.
        video = intent.getStringExtra(EXTRA_VIDEO)?.let { Gson().fromJson(it, MyVideoTemplateModel::class.java) }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = video?.videoTitle
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.editVideoLayout.visibility = View.GONE

        setupOption(binding.whatsappShare, R.string.whatsapp_share, R.drawable.ic_whatsapp_green) { share(true) }
        setupOption(binding.share, R.string.share_video, R.drawable.ic_share_new_gray) { share(false) }
        setupOption(binding.download, R.string.download_video, R.drawable.ic_download_svg) { download() }
        setupOption(binding.delete, R.string.delete_video, R.drawable.ic_chat_delete_new) {
            // The numeric id is sent as a string; a video without an id makes this a no-op.
            video?.videoId?.let { viewModel.deleteVideoTemplate(it.toString()) }
        }
        viewModel.getDeleteResult().observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // The deletion is reported to the launching screen through RESULT_OK, and then
                    // this screen closes.
                    setResult(RESULT_OK)
                    finish()
                }
                ResourceStatus.ERROR -> showErrorMessage(getString(R.string.some_error_occurred_please_try_again))
                ResourceStatus.LOADING -> {}
            }
        }
        // The call is not guarded by savedInstanceState, so it also runs when the activity is
        // recreated.
        video?.videoId?.let { viewModel.incrementCountForVideo(it.toString()) }
    }

    private fun setupOption(item: GrowVideoOptionBinding, title: Int, icon: Int, onClick: () -> Unit) {
        item.itemText.setText(title)
        item.icon.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null))
        item.root.setOnClickListener { onClick() }
    }

    private fun share(whatsApp: Boolean) {
        // The share text comes first and the URL follows on the next line, with null parts left
        // out: shareText "Join our batch" and a null URL send just "Join our batch".
        val text = listOfNotNull(video?.shareText, video?.videoUrl).joinToString("\n")
        if (whatsApp) ShareHelper.getInstance().shareWhatsAppText(text, this)
        else ShareHelper.getInstance().shareText(this, text)
    }

    private fun download() {
        val url = video?.videoUrl
        // Without a URL there is nothing to enqueue, so an error shows instead.
        if (url.isNullOrEmpty()) {
            showErrorMessage(getString(R.string.downloading_failed_try_again))
            return
        }
        // No destination is set, so DownloadManager uses its default location. The notification
        // stays visible during the download and after it completes.
        val request = android.app.DownloadManager.Request(android.net.Uri.parse(url))
            .setTitle(video?.videoTitle)
            .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        (getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager).enqueue(request)
        // Shown as soon as the request is queued, not when the download finishes.
        showMessage(getString(R.string.downloading_please_wait))
    }

    override fun onStart() {
        super.onStart()
        // Without a URL no player is built, and onStop's release then has nothing to do.
        val url = video?.videoUrl ?: return
        player = ExoPlayer.Builder(this).build().also {
            binding.playerView.player = it
            it.setMediaItem(MediaItem.fromUri(url))
            // prepare() plus playWhenReady starts playback as soon as enough media is buffered.
            it.prepare()
            it.playWhenReady = true
        }
    }

    override fun onStop() {
        super.onStop()
        // The view is detached before the player is released, so it never holds a released player.
        binding.playerView.player = null
        player?.release()
        player = null
    }
}
