package co.valmera.app.ui.student.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.batches.ui.StudentBatchesFragment
import app.ui.base.ResourceStatus
import app.ui.base.RetrofitError
import app.util.AppHelper
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment
import co.valmera.app.ui.tutor.home.HomeActivity

/**
 * The student's home: the same shell and card feed as the tutor's, with the student's batches and dashboard as its
 * batches and reports; a batch code it opens with (OPEN_BATCH_REQUEST) or a link gives it asks to join that batch.
 */
class StudentHomeActivity : HomeActivity(), StudentBatchesFragment.OnFragmentInteractionListener {

    private var requestedCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getPresenter().getBatchCode().observe(this) {
            if (it.status == ResourceStatus.SUCCESS) getPresenter().updateProfile(requestedCode)
            if (it.status == ResourceStatus.ERROR) showErrorMessage((it.error as? RetrofitError)?.retrofitException?.getErrorMessage())
        }
        openBatchRequest(intent.getStringExtra("OPEN_BATCH_REQUEST"))
    }

    override fun inject() {
        activityComponent.injectStudentHomeActivity(this)
    }

    override fun screenFragment(screen: AppHelper.AppScreen): Fragment? = when (screen) {
        AppHelper.AppScreen.BATCHES -> StudentBatchesFragment.newInstanceWithPerformWork(null, null, true)
        AppHelper.AppScreen.REPORTS -> StudentDashboardFragment()
        else -> super.screenFragment(screen)
    }

    fun openBatchRequest(batchCode: String?) {
        requestedCode = batchCode
        batchCode?.let { getPresenter().fetchBatchCode(it) }
    }
}
