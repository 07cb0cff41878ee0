package co.valmera.app.ui.student.home

import android.os.Bundle
import app.ui.base.ResourceStatus
import app.ui.base.RetrofitError
import co.valmera.app.ui.tutor.home.HomeActivity

/** The student's home: the same shell and card feed as the tutor's; a batch code it opens with (OPEN_BATCH_REQUEST) asks to join that batch. */
class StudentHomeActivity : HomeActivity() {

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

    fun openBatchRequest(batchCode: String?) {
        requestedCode = batchCode
        batchCode?.let { getPresenter().fetchBatchCode(it) }
    }
}
