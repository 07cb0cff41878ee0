/*
 * Holds the performance line chart row and, on KitKat and later, gives it up to ten tests per
 * bind; the chart renderer is made on first bind and reused for every later bind of this holder.
 */
package app.injection.userprofile.support

import android.os.Build
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.student.dashboard.StudentBatchTest

import app.ui.charts.BatchTestLineChart

import com.github.mikephil.charting.charts.LineChart

class BatchGraphViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tests = ArrayList<StudentBatchTest>()
    var chartRenderer: BatchTestLineChart? = null
    var lineChart: LineChart = itemView.findViewById(R.id.lcPerformance)
    fun bindTests(data: ArrayList<StudentBatchTest>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return

        if (chartRenderer == null)
            chartRenderer = BatchTestLineChart(itemView.context, lineChart)

        // The graph shows at most the first 10 tests
        tests.clear()
        // 14 tests give data[0..9] and 4 give all four; the copy is then reversed, so data[9]
        // reaches the chart first and the caller's list is left as it was.
        if (data.size > 10) for (i in 0 until 10) tests.add(data[i]) else for (i in 0 until data.size) tests.add(data[i])

        if (tests.size > 0) {
            tests.reverse()
            chartRenderer?.showTests(tests)
        } else {
            chartRenderer?.clearChart()
        }
    }
}
