/*
 * Drives a course detail screen: it loads one course's detail and records a course purchase. Each
 * is an Rx request run on the IO scheduler, and its result comes back on the UI scheduler to the
 * attached view. Both requests show a placeholder first and call showLoader when they finish. The
 * result then either goes to the view, or the error goes to handleError with a Bundle of the
 * original arguments and a tag. handleSuccess reads that Bundle back and sends the matching
 * request again, so the keys written in the error paths and read there must match.
 */
package app.course.detail

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.videostore.course.GetCourseDetailModel
import co.valmera.app.data.model.videostore.overview.SubscribeCartResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CourseDetailPresenter<V : CourseDetailView> @Inject constructor(
        dataManager: ApiDelegate,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CourseDetailMvpPresenter<V> {

    companion object {
        private const val API_GET_COURSE_DETAIL = "API_GET_COURSE_DETAIL"
        private const val API_PURCHASE_COURSE = "API_PURCHASE_COURSE"

        private const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        private const val PARAM_TRANSACTION_ID = "PARAM_TRANSACTION_ID"
        private const val PARAM_AMOUNT = "PARAM_AMOUNT"
    }

    /**
     * Comes from dataManager.getUserType(), not from any fetch argument.
     */
    override val courseId: Int
        get() = dataManager.getUserType()

    private fun onCourseDetailLoaded(getCourseDetailModel: GetCourseDetailModel) {
        // The response can arrive after the view has detached; returning here keeps every callback
        // away from a view that is gone.
        if(!isViewAttached) return

        view.showLoader()

        view.showCourseDetail(getCourseDetailModel.courseData!!.courseDetailModel)
    }

    private fun onCourseDetailError(courseId: Int, throwable: Throwable) {
        if(!isViewAttached) return

        view.showLoader()
        // Any throwable that is not a RetrofitException becomes null here and is passed to
        // handleError that way.
        val error = throwable as? RetrofitException
        // HTTP 406: the error message is shown to the user directly
        if (error != null && error.getCode() == 406) {
            view.showError(error.getErrorMessage())
        }
        else {
            // Only the course id is saved, since that is all fetchCourseDetail needs to run again.
            val bundle = Bundle().apply {
                putInt(PARAM_COURSE_ID, courseId)
            }
            handleError(error, bundle, API_GET_COURSE_DETAIL)
        }
    }

    private fun onPurchaseSubscribed(model: SubscribeCartResponseModel) {
        if(!isViewAttached) return

        view.showLoader()
        view.showPurchaseSuccess()
    }

    private fun onPurchaseError(courseId: Int, razorpayTransactionId: String, amount: Long, throwable: Throwable) {
        if(!isViewAttached) return

        view.showLoader()
        // All three arguments are saved so handleSuccess can rebuild the same purchase request.
        val bundle = Bundle().apply {
            putInt(PARAM_COURSE_ID, courseId)
            putString(PARAM_TRANSACTION_ID, razorpayTransactionId)
            putLong(PARAM_AMOUNT, amount)
        }
        val error = throwable as? RetrofitException
        handleError(error, bundle, API_PURCHASE_COURSE)
    }

    /**
     * Builds the request body; for example (12, "abc", 4999) gives
     * {"courseId":12,"paymentTransactionId":"abc","totalAmount":4999}.
     */
    fun createPurchaseRequest(courseId: Int, razorpayTransactionId: String, amount: Long): JsonObject {
        return JsonObject().apply {
            addProperty("courseId", courseId)
            addProperty("paymentTransactionId", razorpayTransactionId)
            addProperty("totalAmount", amount)
        }
    }

    override fun purchaseCourse(courseId: Int, razorpayTransactionId: String, amount: Long) {
        // Shown before subscribing; whichever callback runs later calls showLoader when the
        // request ends.
        view.showPlaceholder()

        // The subscription goes into compositeDisposable, alongside the presenter's other
        // subscriptions, so they can be disposed together.
        compositeDisposable.add(
                dataManager.subscribeCart(dataManager.authToken, createPurchaseRequest(courseId, razorpayTransactionId, amount))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ model ->
                    onPurchaseSubscribed(model)

                }, { throwable ->
                    onPurchaseError(courseId, razorpayTransactionId, amount, throwable)
                })
        )
    }

    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        // Tags are compared by value, and a tag that matches neither constant does nothing; a null
        // bundle with a known tag throws.
        if (tag == API_GET_COURSE_DETAIL) {
            fetchCourseDetail(bundle!!.getInt(PARAM_COURSE_ID))
        }
        else if(tag == API_PURCHASE_COURSE){
            purchaseCourse(bundle!!.getInt(PARAM_COURSE_ID), bundle.getString(PARAM_TRANSACTION_ID)!!, bundle.getLong(PARAM_AMOUNT))
        }
    }

    override fun fetchCourseDetail(courseId: Int) {
        view.showPlaceholder()

        // courseId is kept in the error lambda so onCourseDetailError can save it for a retry.
        compositeDisposable.add(dataManager.getCourseDetail(dataManager.authToken, courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ getCourseDetailModel ->
                    onCourseDetailLoaded(getCourseDetailModel)

                }, { throwable ->
                    onCourseDetailError(courseId, throwable)
                })
        )
    }
}
