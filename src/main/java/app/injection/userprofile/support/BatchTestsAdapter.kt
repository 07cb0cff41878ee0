/*
 * Drives a RecyclerView of a user's batch tests: position 0 is a header with the test count,
 * position 1 is a chart of the tests, and each later position n shows tests[n - 2]. The position
 * is used as the view type, so onCreateViewHolder picks the layout from the position, and
 * onBindViewHolder fills it from the same tests list.
 */
package app.injection.userprofile.support

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.student.dashboard.StudentBatchTest

import app.analytics.ProfileAnalytics

class BatchTestsAdapter(
    val context: Context?,
    val tests: ArrayList<StudentBatchTest>,
    private val showFullTests: Boolean,
    private val itemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface TestsCallback {

    }

    /**
     * Read when a test row holder is created, so set it before rows are built; holders that
     * already exist keep the one they got.
     */
    private var clickListener: OnTestClickListener? = null
    private var headerEnabled: Boolean = false
    private var callback: TestsCallback? = null

    fun setCallback(callback: TestsCallback?) {
        this.callback = callback
    }

    /**
     * Empties the constructor's list object itself, so the caller sees it cleared too; the count
     * drops to 1, the header alone.
     */
    fun clearTests() {
        this.tests.clear()
        notifyDataSetChanged()
    }


    fun setClickListener(clickListener: OnTestClickListener) {
        this.clickListener = clickListener
    }

    // Header row, graph row (only when there are tests), then one row per test
    override fun getItemCount(): Int = if (tests.size == 0) tests.size + 1 else tests.size + 2

    /**
     * Re-binds only the header so it takes the new flag.
     */
    fun setHeaderEnabled(enabled: Boolean) {
        headerEnabled = enabled
        notifyItemChanged(0)
    }

    // The position doubles as the view type: 0 is the header, 1 the graph, the rest are tests
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> {
                // The header is filled only when a context was given.
                if ((holder is TestViewHolder)) {
                    context?.let { context1 ->
                        holder.bindHeader(
                            context1.getString(R.string.tests_size, tests.size), itemClickListener,
                            headerEnabled
                        )
                    }
                }
            }

            1 -> {
                if ((holder is BatchGraphViewHolder) && tests.size > 0) {
                    holder.bindTests(tests)
                }
            }

            else -> {
                if ((holder is TestViewHolder) && tests.size > 0) {
                    // With 3 tests, rows 2, 3 and 4 show tests[0], tests[1] and tests[2].
                    holder.bind(tests[position - 2], context)
                    // Sends ProfilePerformanceItemClicked on each bind of a test row.
                    holder.itemView.context.trackEvent("ProfilePerformanceItemClicked")
                }
            }
        }
    }

    /**
     * Puts the action under ACTION in a one-entry map and passes it to ProfileAnalytics with a
     * fixed -1.
     */
    fun Context.trackEvent(action: String) {
        val properties = hashMapOf<String, Any>()
        properties["ACTION"] = action
        ProfileAnalytics.trackUserProfile(this, properties, -1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_graph_layout, parent, false)
                return BatchGraphViewHolder(view)
            }

            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_header_perfomance_profile, parent, false)
                return TestViewHolder(view, viewType, showFullTests, null)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_profile_perfomance, parent, false)
                return TestViewHolder(view, viewType, showFullTests, clickListener)
            }
        }
    }

    interface OnTestClickListener {
        fun onTestClick(test: StudentBatchTest)
    }
}
