package co.valmera.app.ui.student.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.base.BaseFragment
import app.ui.student.dashboard.di.StudentDashboardContract
import app.ui.student.dashboard.di.StudentDashboardView
import co.valmera.app.R
import co.valmera.app.data.model.student.dashboard.StudentBatchTest
import co.valmera.app.data.model.student.dashboard.StudentDashboard
import javax.inject.Inject

/** The student's dashboard: loads it through its presenter; a batch's tests are listed by name. */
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

    override fun showDashboard(studentDashboard: StudentDashboard?) {}

    override fun showBatchTests(studentTests: ArrayList<StudentBatchTest>?) {
        requireView().findViewById<TextView>(R.id.tv_title)!!.text = studentTests?.joinToString("\n") { it.testName ?: "" } ?: ""
    }

    override fun onDestroyView() {
        presenter.hideLoading()
        super.onDestroyView()
    }
}
