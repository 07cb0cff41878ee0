/*
 * Shows the student's dashboard. After injection the presenter is attached and asked for the
 * dashboard, which comes back through showDashboard. That builds one tab per batch and asks for
 * the tests of the starting batch, which come back through showBatchTests into the list. Picking
 * another tab asks for that batch's tests, and the presenter is detached when the view goes.
 */
package co.valmera.app.ui.student.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.userprofile.support.BatchTestsAdapter
import app.ui.base.BaseFragment
import app.ui.student.dashboard.di.StudentDashboardContract
import app.ui.student.dashboard.di.StudentDashboardView
import co.valmera.app.R
import co.valmera.app.data.model.student.dashboard.StudentBatchTest
import co.valmera.app.data.model.student.dashboard.StudentDashboard
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

/**
 * The student's dashboard: loads it through its presenter and shows the student's batches as tabs by name; the
 * batch PARAM_BATCH_CODE names (else the first) and then each batch picked shows its tests: their count, their
 * scores' graph and one row a test.
 */
class StudentDashboardFragment : BaseFragment(), StudentDashboardView {

    @Inject
    lateinit var presenter: StudentDashboardContract<StudentDashboardView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dashboard, container, false)

    override fun bindViews(view: View) {
        appComponent?.injectStudentDashboardFragment(this)
        presenter.attachPresenter(this)
        presenter.fetchDashboardDetails()
    }

    override fun showDashboard(studentDashboard: StudentDashboard?) {
        val batches = studentDashboard?.batches ?: ArrayList()
        // The start batch is the PARAM_BATCH_CODE argument, else the first batch's code. It is
        // null when there are no batches and no argument, and then no tests are fetched.
        val start = arguments?.getString("PARAM_BATCH_CODE") ?: batches.firstOrNull()?.batchCode
        requireView().findViewById<TextView>(R.id.tv_title).text = if (batches.isEmpty()) getString(R.string.label_no_batches_to_display) else null
        requireView().findViewById<TabLayout>(R.id.tab_layout_batches).apply {
            // Listeners and tabs are cleared first, so a repeat call neither stacks listeners nor
            // duplicates tabs.
            clearOnTabSelectedListeners()
            removeAllTabs()
            visibility = if (batches.isEmpty()) View.GONE else View.VISIBLE
            batches.forEach { addTab(newTab().setText(it.name).setTag(it.batchCode), it.batchCode == start) }
            // The listener is added after the tabs, so selecting the start tab while adding fires
            // no fetch; the call below fetches that batch once.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = presenter.fetchBatchTests(tab.tag as String)
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        // The start code is fetched even when no tab carries it.
        start?.let { presenter.fetchBatchTests(it) }
    }

    override fun showBatchTests(studentTests: ArrayList<StudentBatchTest>?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // A null list shows as empty, and a fresh layout manager and adapter replace the old
            // ones on each call.
            adapter = BatchTestsAdapter(context, studentTests ?: ArrayList(), false) {}
        }
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }
}
