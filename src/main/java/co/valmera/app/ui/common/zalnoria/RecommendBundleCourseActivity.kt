/*
 * Shows a course's bundle recommendations in a RecyclerView and returns the ids the user picks.
 * The presenter, attached in onCreate and detached in onDestroy, fetches the bundle and hands it
 * back through showBundle. The adapter reports picks through onSelectionChanged, which keeps
 * selected and the done button in step.
 */
package co.valmera.app.ui.common.zalnoria

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bundle.recommend.adapter.BundleRecommendAdapter
import co.valmera.app.R
import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.ui.base.BaseActivity
import e.a.a.w.c.recommend.CourseListBinder
import e.a.a.w.c.recommend.PresenterProvider

/**
 * The courses recommended with a course (PARAM_COURSE_ID) as a bundle; the picked ones go back to
 * the course screen as PARAM_ITEM_IDS for its checkout.
 */
class RecommendBundleCourseActivity : BaseActivity(), CourseListBinder, BundleRecommendAdapter.SelectionListener {

    /**
     * Nullable and set by the activity component. Calls go through ?., so without it nothing is
     * fetched.
     */
    @JvmField
    var presenter: PresenterProvider<CourseListBinder>? = null

    private lateinit var adapter: BundleRecommendAdapter
    private lateinit var doneButton: Button
    private val selected = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_bundle_course)
        activityComponent.injectRecommendBundleCourseActivity(this)
        presenter?.attachPresenter(this)
        adapter = BundleRecommendAdapter(this, null)
        findViewById<RecyclerView>(R.id.rv_bundle)!!.apply {
            layoutManager = LinearLayoutManager(this@RecommendBundleCourseActivity)
            adapter = this@RecommendBundleCourseActivity.adapter
        }
        doneButton = findViewById(R.id.btn_done)!!
        // Stays disabled until onSelectionChanged reports at least one id, so the result never
        // carries an empty list.
        doneButton.isEnabled = false
        doneButton.setOnClickListener {
            setResult(RESULT_OK, Intent().putIntegerArrayListExtra("PARAM_ITEM_IDS", selected))
            finish()
        }
        presenter?.fetchBundle(intent.getIntExtra("PARAM_COURSE_ID", -1))
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun showBundle(bundle: BaseBundleModel) {
        adapter.setBundleData(bundle)
        // The empty view shows only when the bundle's data is null, not when it is an empty list.
        findViewById<View>(R.id.tv_empty)!!.visibility = if (bundle.data == null) View.VISIBLE else View.GONE
    }

    override fun onSelectionChanged(selectedIds: HashSet<Int?>?) {
        selected.clear()
        // The incoming set is copied, not kept. Null ids are dropped, and a null set leaves the
        // list empty, which also disables done.
        selectedIds?.filterNotNull()?.let { selected.addAll(it) }
        doneButton.isEnabled = selected.isNotEmpty()
    }
}
