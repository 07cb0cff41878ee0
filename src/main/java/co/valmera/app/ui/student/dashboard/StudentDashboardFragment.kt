package co.valmera.app.ui.student.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.userprofile.support.BatchTestsAdapter
import app.ui.base.BaseFragment
import app.ui.student.dashboard.di.StudentDashboardContract
import app.ui.student.dashboard.di.StudentDashboardView
import co.valmera.app.R
import co.valmera.app.data.model.student.dashboard.StudentBatchTest
import co.valmera.app.data.model.student.dashboard.StudentDashboard
import javax.inject.Inject

/**
 * The student's dashboard: loads it through its presenter, then the tests of the batch PARAM_BATCH_CODE
 * names: their count, their scores' graph and one row a test.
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
        arguments?.getString("PARAM_BATCH_CODE")?.let { presenter.fetchBatchTests(it) }
    }

    override fun showBatchTests(studentTests: ArrayList<StudentBatchTest>?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = BatchTestsAdapter(context, studentTests ?: ArrayList(), false) {}
        }
    }

    override fun onDestroyView() {
        presenter.hideLoading()
        super.onDestroyView()
    }
}
