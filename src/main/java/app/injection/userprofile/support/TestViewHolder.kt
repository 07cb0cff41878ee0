package app.injection.userprofile.support

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.student.dashboard.StudentBatchTest
import java.util.Locale

/**
 * A row of BatchTestsAdapter: the header (test count, tappable when enabled) or one test with its
 * score; a test row with a listener reports taps on it. showFullTests
 * and the context are kept as the adapter passes them.
 */
class TestViewHolder(
    itemView: View,
    private val viewType: Int,
    private val showFullTests: Boolean,
    private val clickListener: BatchTestsAdapter.OnTestClickListener?
) : RecyclerView.ViewHolder(itemView) {

    fun bindHeader(title: String, itemClickListener: (Int) -> Unit, headerEnabled: Boolean) {
        itemView.findViewById<TextView>(R.id.tv_title).text = title
        itemView.isEnabled = headerEnabled
        itemView.setOnClickListener { if (headerEnabled) itemClickListener(viewType) }
    }

    fun bind(test: StudentBatchTest, context: Context?) {
        itemView.findViewById<TextView>(R.id.tv_test_name).text = test.testName
        itemView.findViewById<TextView>(R.id.tv_scored_marks).text = String.format(Locale.getDefault(), "%.1f%%", test.percentage)
        itemView.findViewById<TextView>(R.id.tv_max_marks).text = test.maxMarks?.toString()
        itemView.setOnClickListener { clickListener?.onTestClick(test) }
    }
}
