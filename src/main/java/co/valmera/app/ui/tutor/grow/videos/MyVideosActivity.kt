/*
 * Lists the tutor's videos through MyVideosTemplatesViewModel. A scroll listener asks for the next
 * page, pull-to-refresh and a successful delete reload from the first page, and one observer feeds
 * each result to the adapter with a flag that decides between replacing and appending. The
 * adapter's callbacks come back here to share a video's text, download its file through
 * DownloadManager, or delete it.
 */
package co.valmera.app.ui.tutor.grow.videos

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.grow.videos.adapters.VideosAdapter
import app.grow.videotemplates.MyVideosTemplatesViewModel
import app.ui.base.ResourceStatus
import app.ui.binding.MyVideosBinding
import app.util.ShareHelper
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity

/**
 * The tutor's marketing videos (SCREEN_MY_VIDEOS deeplink): pages through them 20 at a time, plays one
 * on tap (GrowVideoPlayActivity), and shares, downloads or deletes one from its options sheet.
 */
class MyVideosActivity : BaseActivity(), VideosAdapter.VideoOptionsListener {

    private lateinit var binding: MyVideosBinding
    private lateinit var viewModel: MyVideosTemplatesViewModel
    /**
     * Created with the activity, so the scroll listener and observers can read its item count
     * before any data arrives.
     */
    private val adapter = VideosAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityComponent.injectMyVideosActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[MyVideosTemplatesViewModel::class.java]
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        adapter.setListener(this)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A page is requested only when scrolling down, with no load running and more
                // pages available, once the last item is visible. For example, with 20 items, a
                // last visible position of 19 satisfies 19 >= 19 and the next page is loaded in
                // append mode (false).
                if (dy > 0 && !viewModel.getLoading() && viewModel.getHasNextPage()
                    && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1
                ) viewModel.loadMyVideos(false)
            }
        })
        // true asks for a reload from the first page, and the result then replaces the list.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadMyVideos(true) }

        viewModel.getMyVideosTemplates().observe(this) { resource ->
            when (resource.status) {
                // Shows the refresh spinner for every load, including the pages requested by
                // scrolling.
                ResourceStatus.LOADING -> binding.swipeRefreshLayout.isRefreshing = true
                ResourceStatus.SUCCESS -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    resource.data?.let { model ->
                        adapter.updateVideos(model.list?.myVideosList ?: ArrayList(), model.toClear)
                    }
                    // Checked after the update, so an append that adds nothing to a filled list
                    // keeps the list visible.
                    showEmptyState(adapter.itemCount == 0)
                }
                ResourceStatus.ERROR -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    // A failed load keeps any items already shown; the empty state appears only
                    // when there are none.
                    showEmptyState(adapter.itemCount == 0)
                }
            }
        }
        viewModel.getDeleteResult().observe(this) { resource ->
            when (resource.status) {
                // After a deletion the list is reloaded from the first page instead of removing
                // the row locally.
                ResourceStatus.SUCCESS -> viewModel.loadMyVideos(true)
                ResourceStatus.ERROR -> showErrorMessage(getString(R.string.some_error_occurred_please_try_again))
                ResourceStatus.LOADING -> {}
            }
        }
        // The first load replaces whatever the adapter holds.
        viewModel.loadMyVideos(true)
    }

    private fun showEmptyState(empty: Boolean) {
        binding.emptyState.root.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /**
     * The adapter's selection callback deletes the video with that id; the list refreshes when the
     * delete result arrives.
     */
    override fun onVideoSelected(videoId: String) {
        viewModel.deleteVideoTemplate(videoId)
    }

    /**
     * share true sends the text to WhatsApp, and false opens the general share chooser; the text
     * is shareText and then shareUrl, with nulls left out.
     */
    override fun onShareWithOptions(share: Boolean, txtToShare: String?, shareUrl: String?, shareText: String?) {
        val text = listOfNotNull(shareText, shareUrl).joinToString("\n")
        if (share) ShareHelper.getInstance().shareWhatsAppText(text, this)
        else ShareHelper.getInstance().shareText(this, text)
    }

    override fun onShareVideo(txtToShare: String?, shareUrl: String?, shareText: String?) {
        if (shareUrl.isNullOrEmpty()) {
            showErrorMessage(getString(R.string.downloading_failed_try_again))
            return
        }
        // The file is saved in the public Downloads folder under the URL's last path segment, or
        // "video.mp4" when the URL has no path.
        val request = DownloadManager.Request(Uri.parse(shareUrl))
            .setTitle(txtToShare)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(shareUrl).lastPathSegment ?: "video.mp4")
        (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        showMessage(getString(R.string.downloading_please_wait))
    }

    override fun getSelectedPosition(): Int? = dataManager.getTutorId()
}
