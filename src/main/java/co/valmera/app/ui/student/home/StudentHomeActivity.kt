package co.valmera.app.ui.student.home

import co.valmera.app.ui.tutor.home.HomeActivity

/** The student's home: the same shell and card feed as the tutor's. */
class StudentHomeActivity : HomeActivity() {

    override fun inject() {
        activityComponent.injectStudentHomeActivity(this)
    }

    fun openBatchRequest(batchCode: String?) {
        batchCode?.let { getPresenter().fetchBatchCode(it) }
    }
}
