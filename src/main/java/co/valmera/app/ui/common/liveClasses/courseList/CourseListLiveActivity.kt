/*
 * Keeps the loaded courses in a list whose order matches the rows, and the ticked course ids in a
 * LinkedHashSet that survives reloads and searches. Loading goes through the view model: the first
 * load and every search ask for a cleared list, and reaching the last row asks for more. The
 * observed result drops old rows when told to, appends the new ones and redraws, re-ticking rows
 * from the set. Done returns the ids in the set's insertion order, with the passed-in ones first.
 */
package co.valmera.app.ui.common.liveClasses.courseList

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.agora.factory.CourseListViewModel
import app.ui.base.ResourceStatus
import co.valmera.app.R
import co.valmera.app.data.model.liveClasses.courseList.LiveCourseModel
import co.valmera.app.ui.base.BaseActivity

/**
 * Picks the courses a live class is for: the organisation's courses in pages of 20, searchable;
 * the ticked ones go back as PARAM_SELECTED_COURSES (course ids), those passed in start ticked.
 */
class CourseListLiveActivity : BaseActivity() {

    private lateinit var viewModel: CourseListViewModel
    private val courses = ArrayList<LiveCourseModel>()
    private val selected = LinkedHashSet<Int>()
    private lateinit var listView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_list_live)
        activityComponent.injectCourseListLiveActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[CourseListViewModel::class.java]
        // Passed-in ids are added before any load, so the first rows already appear ticked.
        intent.getIntegerArrayListExtra("PARAM_SELECTED_COURSES")?.let { selected.addAll(it) }
        listView = findViewById(R.id.lv_courses)
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listView.setOnItemClickListener { _, _, position, _ ->
            val id = courses[position].courseId ?: return@setOnItemClickListener
            if (listView.isItemChecked(position)) selected.add(id) else selected.remove(id)
        }
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(view: AbsListView?, first: Int, visible: Int, total: Int) {
                // Fires once the last row is visible, and the hasMore and loading checks stop
                // repeated requests while scrolling. For example, with 20 rows, first 12 and
                // visible 8 give 20 >= 20, so more rows are requested.
                if (total > 0 && first + visible >= total && viewModel.hasMore && !viewModel.loading) load(false)
            }
        })
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A blank query becomes null, and every text change starts a fresh, cleared load.
                viewModel.searchQuery = s?.toString()?.trim()?.ifEmpty { null }
                load(true)
            }
        })
        findViewById<Button>(R.id.btn_done).setOnClickListener {
            // The set is copied into an ArrayList because the extra needs one.
            setResult(RESULT_OK, Intent().putIntegerArrayListExtra("PARAM_SELECTED_COURSES", ArrayList(selected)))
            finish()
        }
        viewModel.getCourseListResult().observe(this) { resource ->
            findViewById<ProgressBar>(R.id.progress_bar).visibility =
                if (resource.status == ResourceStatus.LOADING) View.VISIBLE else View.GONE
            if (resource.status == ResourceStatus.SUCCESS) {
                // The first component decides whether the rows shown so far are dropped before the
                // new ones are added.
                resource.data?.let { (cleared, model) ->
                    if (cleared) courses.clear()
                    model.getLiveCourseListModel()?.let { courses.addAll(it) }
                    showCourses()
                }
            }
        }
        load(true)
    }

    private fun load(clear: Boolean) {
        // Every request carries the ticked ids, and the third argument here is always 0.
        viewModel.loadCourses(clear, ArrayList(selected), 0)
    }

    private fun showCourses() {
        val names = courses.mapTo(ArrayList()) { it.name ?: "" }
        @Suppress("UNCHECKED_CAST")
        val adapter = listView.adapter as ArrayAdapter<String>?
        if (adapter == null) {
            listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, names)
        } else {
            adapter.clear()
            adapter.addAll(names)
        }
        // Ticks are restored from the set after every refill, because row positions shift when the
        // list is cleared or a search changes it.
        courses.forEachIndexed { index, course -> listView.setItemChecked(index, selected.contains(course.courseId)) }
        findViewById<TextView>(R.id.tv_empty).visibility = if (courses.isEmpty()) View.VISIBLE else View.GONE
    }
}
