/*
 * Lists the courses that have offline downloads, one text row each, and opens a course's files
 * screen on tap. The view-model holder loads the courses in onResume and answers through
 * showOfflineCourses. That method refills the courses list and the adapter in the same order, so a
 * tapped row's position picks the matching course. The holder is attached in onCreate and detached
 * in onDestroy.
 */
package co.valmera.app.ui.common.offline.download

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import app.content.dao.ContentItem
import app.content.dao.OfflineCourseItem
import app.offline.download.adapter.DownloadView
import app.offline.download.adapter.ViewModelFactory
import app.offline.download.adapter.ViewModelHolder
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import io.reactivex.disposables.CompositeDisposable

/**
 * The courses with downloads kept on this device, each with its count; one opens its files.
 */
class OfflineDownloadActivity : BaseActivity(), DownloadView {

    @JvmField
    var viewModelHolder: ViewModelHolder<DownloadView>? = null

    /**
     * Backs the rows by index and is replaced as a whole on each load.
     */
    private val courses = ArrayList<OfflineCourseItem>()
    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_download)
        activityComponent.injectOfflineDownloadActivity(this)
        // Builds a fresh holder only when injection left the public field null.
        if (viewModelHolder == null) viewModelHolder = ViewModelFactory.newInstance<DownloadView>(dataManager, schedulerProvider, CompositeDisposable())
        viewModelHolder?.attachPresenter(this)
        emptyView = findViewById(R.id.tv_empty)!!
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        findViewById<ListView>(R.id.list_items)!!.apply {
            adapter = this@OfflineDownloadActivity.adapter
            setOnItemClickListener { _, _, position, _ ->
                val course = courses[position]
                // The id goes as a string extra; the files screen loads that course's files by the
                // name extra.
                startActivity(Intent(this@OfflineDownloadActivity, OfflineDownloadFilesActivity::class.java)
                    .putExtra("PARAM_COURSE_ID", course.courseId.toString())
                    .putExtra("PARAM_COURSE_NAME", course.courseName))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not only at creation, updates the counts after files were
        // deleted in the files screen.
        viewModelHolder?.loadOfflineCourses()
    }

    override fun onDestroy() {
        viewModelHolder?.onDetach()
        super.onDestroy()
    }

    override fun showOfflineCourses(courses: List<OfflineCourseItem>) {
        this.courses.clear()
        this.courses.addAll(courses)
        adapter.clear()
        // A null course name formats as an empty string. Each add refreshes the list, because
        // ArrayAdapter notifies on change by default.
        courses.forEach { adapter.add(getString(R.string.course_downloads, it.courseName ?: "", it.courseItemCount)) }
        emptyView.visibility = if (courses.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showDownloads(items: List<ContentItem>) {
    }

    override fun onDownloadDeleted(item: ContentItem) {
        // A deletion reloads the whole course list rather than editing one row, so the counts and
        // the empty text come from fresh data.
        viewModelHolder?.loadOfflineCourses()
    }
}
