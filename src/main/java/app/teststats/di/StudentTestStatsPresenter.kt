/*
 * Loads a student's test statistics and passes them to the attached view, turning failures into
 * error handling that can retry the request. fetchTestStats starts the call. Its error path stores
 * the request arguments in a Bundle tagged API_TEST_STATS. When handleSuccess gets that tag, it
 * reads the arguments back and calls fetchTestStats again.
 */
package app.teststats.di

import android.os.Bundle
import co.valmera.app.data.model.tests.student.StudentTestStatsModelv2
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class StudentTestStatsPresenter<V : StudentTestStatsView> @Inject constructor(
        dataManager: ApiDelegate,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), StudentTestStatsPresenterContract<V> {

    override fun fetchTestStats(courseId: Int, batchTestId: String, contentId: Int) {
        // The placeholder shows while the request runs; the last getTestStats argument is always
        // null here.
        view.showPlaceholder()

        compositeDisposable.add(dataManager.getTestStats(dataManager.getAuthToken(), courseId, batchTestId, contentId, null)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ studentTestStatsModel -> onStatsLoaded(studentTestStatsModel) }, {
                    throwable -> onStatsError(courseId, contentId, batchTestId, throwable)
                }))
    }

    private fun onStatsLoaded(studentTestStatsModel: StudentTestStatsModelv2) {
        // Results that arrive after the view detaches are dropped, so no view method runs on a
        // detached view.
        if (!isViewAttached()) return

        view.showLoader()
        // studentTestStats must be present in the response; the !! throws otherwise.
        view.showTestStats(studentTestStatsModel.studentTestStats!!)
    }

    private fun onStatsError(courseId: Int, contentId: Int, batchTestId: String, e: Throwable) {
        if (!isViewAttached()) return

        view.showLoader()

        // Keep the request arguments so the call can be retried from handleSuccess
        val extras = Bundle()
        extras.putInt(PARAM_COURSE_ID, courseId)
        extras.putInt(PARAM_CONTENT_ID, contentId)
        extras.putString(PARAM_BATCH_TEST_ID, batchTestId)
        // Throwables that are not a RetrofitException reach handleError as null.
        handleError(e as? RetrofitException, extras, API_TEST_STATS)
    }

    /**
     * Any other tag is ignored. The extras must hold all three keys, since the !! calls throw
     * without them.
     */
    override fun handleSuccess(extras: Bundle?, tag: String?) {
        when (tag) {
            API_TEST_STATS -> {
                val courseId = extras!!.getInt(PARAM_COURSE_ID)
                val batchTestId = extras.getString(PARAM_BATCH_TEST_ID)!!
                val contentId = extras.getInt(PARAM_CONTENT_ID)
                fetchTestStats(courseId, batchTestId, contentId)
            }
        }
    }

    companion object {
        private const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        private const val PARAM_CONTENT_ID = "PARAM_CONTENT_ID"
        private const val PARAM_BATCH_TEST_ID = "PARAM_BATCH_TEST_ID"
        private const val API_TEST_STATS = "API_TEST_STATS"
    }
}
