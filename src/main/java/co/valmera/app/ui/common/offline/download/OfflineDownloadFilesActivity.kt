/*
 * Shows one course's downloaded files and lets the user search, open, play or delete them. Each
 * change goes through the view-model holder: loadDownloads with the course key fills the adapter
 * through showDownloads, and a delete or a finished play calls loadDownloads again. A play is a
 * round trip. The tapped item is kept in playing, the player returns the position reached, and
 * onActivityResult records it through SubscriberUpdateUtility before reloading. Documents and
 * other videos open in an outside viewer through a FileProvider content URI.
 */
package co.valmera.app.ui.common.offline.download

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.dao.ContentItem
import app.content.dao.OfflineCourseItem
import app.offline.download.adapter.DownloadView
import app.offline.download.adapter.OfflineContentAdapter
import app.offline.download.adapter.ViewModelFactory
import app.offline.download.adapter.ViewModelHolder
import app.offline.download.factory.SubscriberUpdateUtility
import app.util.AppHelper
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.offline.player.ExoPlayerActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * The downloaded videos and documents of one course (PARAM_COURSE_ID, PARAM_COURSE_NAME): searched,
 * opened from the device, deleted. A finished video plays in ExoPlayerActivity; a play uses one of
 * its offline views when they are limited, and its last position is kept.
 */
class OfflineDownloadFilesActivity : BaseActivity(), DownloadView, OfflineContentAdapter.OnItemActionListener {

    @JvmField
    var viewModelHolder: ViewModelHolder<DownloadView>? = null

    private val items = ArrayList<ContentItem>()
    private val searchItems = ArrayList<ContentItem>()
    private lateinit var adapter: OfflineContentAdapter
    private lateinit var emptyView: TextView
    /**
     * Empty until onCreate reads the course name; every loadDownloads call here passes it.
     */
    private var courseKey = ""
    /**
     * The video last sent to the player. It is needed because the player's result carries only a
     * position, not which item was played.
     */
    private var playing: ContentItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_download_files)
        activityComponent.injectOfflineDownloadFilesActivity(this)
        // Built here only when injection did not provide a holder.
        if (viewModelHolder == null) viewModelHolder = ViewModelFactory.newInstance<DownloadView>(dataManager, schedulerProvider, CompositeDisposable())
        viewModelHolder?.attachPresenter(this)
        // the downloads table keys a course's files by its name (getItemsByCode)
        courseKey = intent.getStringExtra("PARAM_COURSE_NAME") ?: ""
        title = intent.getStringExtra("PARAM_COURSE_NAME")
        emptyView = findViewById(R.id.tv_empty)!!
        adapter = OfflineContentAdapter(items, searchItems, this)
        findViewById<RecyclerView>(R.id.rv_downloads)!!.apply {
            layoutManager = LinearLayoutManager(this@OfflineDownloadFilesActivity)
            adapter = this@OfflineDownloadFilesActivity.adapter
        }
        findViewById<SearchView>(R.id.search_view)!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting runs the same filtering as typing. Returning true marks the event as
            // handled.
            override fun onQueryTextSubmit(query: String?): Boolean = onQueryTextChange(query)
            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return true
            }
        })
        // The first load; later loads follow deletions and finished plays.
        viewModelHolder?.loadDownloads(courseKey)
    }

    override fun onDestroy() {
        viewModelHolder?.onDetach()
        super.onDestroy()
    }

    override fun showOfflineCourses(courses: List<OfflineCourseItem>) {
    }

    override fun showDownloads(items: List<ContentItem>) {
        // the adapter's own refresh: once searched, the list it shows is its filter's, not this screen's
        adapter.refreshData(LinkedHashMap(items.associateBy { it.key ?: "" }))
        // The empty text follows the full count, even while a search is active.
        onListSizeChanged(items.size)
        // Runs a typed query again on the fresh data, so a reload after a delete or a play keeps
        // the list narrowed. An empty query leaves the full list.
        findViewById<SearchView>(R.id.search_view)!!.query.takeIf { it.isNotEmpty() }?.let { adapter.filter.filter(it) }
    }

    override fun onDownloadDeleted(item: ContentItem) {
        viewModelHolder?.loadDownloads(courseKey)
    }

    override fun onListSizeChanged(size: Int) {
        emptyView.visibility = if (size == 0) View.VISIBLE else View.GONE
    }

    override fun onPdfOpened(pdfData: ContentItem) = open(pdfData, "application/pdf")

    /** A tap on a finished (state 3) video that is not exhausted. */
    override fun onVideoRemoveRequested(videoData: ContentItem) {
        playing = videoData
        startActivityForResult(ExoPlayerActivity.createIntent(this, videoData, 1), REQUEST_PLAY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on this screen's play request, an OK result and a remembered item. A player
        // that closed without starting sets no result, so it is ignored here.
        val item = playing?.takeIf { requestCode == REQUEST_PLAY && resultCode == RESULT_OK } ?: return
        // Without a key there is nothing to update, and no reload happens.
        val key = item.key ?: return
        // The position in milliseconds from ExoPlayer's currentPosition, or 0 when the result has
        // no data.
        val seek = data?.getLongExtra("PARAM_LAST_SEEK", 0L) ?: 0L
        // The updates run in a coroutine on the main dispatcher. The reload is called only after
        // both update calls return, so the list reflects them.
        MainScope().launch {
            val limits = SubscriberUpdateUtility(dataManager)
            // Items whose numOfflineDuration equals TriState.YES's value get one extra update
            // before the common one; both calls carry the same key and seek.
            if (item.numOfflineDuration == AppHelper.TriState.YES.value) limits.updateLocalSubscriber(key, 0, 1, seek, 1)
            limits.updateLocalSubscriber(key, 0, 0, seek, 3)
            viewModelHolder?.loadDownloads(courseKey)
        }
    }

    override fun onVideoOpened(videoData: ContentItem) = open(videoData, "video/*")

    override fun onVideoDeleteRequested(videoData: ContentItem) {
        viewModelHolder?.deleteDownload(videoData)
    }

    private fun open(item: ContentItem, type: String) {
        // The local path wins over path; when both are null the tap does nothing.
        val path = item.localPath ?: item.path ?: return
        // getUriForFile throws if the file lies outside the paths that this authority's provider
        // shares.
        val uri = FileProvider.getUriForFile(this, getString(R.string.valmera_provider_authority), File(path))
        // The read grant lets the receiving app read this content URI for this request.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Checking for a handler first shows an error instead of throwing
        // ActivityNotFoundException when no app views this type.
        if (intent.resolveActivity(packageManager) != null) startActivity(intent) else showErrorMessage(getString(R.string.some_error))
    }

    companion object {
        /**
         * The request code that onActivityResult matches to tell the player's result apart from
         * others.
         */
        private const val REQUEST_PLAY = 71
    }
}
