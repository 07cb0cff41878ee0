/*
 * Sends a course recommendation to the server and reacts to the result on the view. zalnoRia
 * builds a JSON body with buildRecommendRequest and calls notifyRecommend with the auth token,
 * running on the io scheduler and delivering on the ui scheduler, with the subscription held in
 * compositeDisposable. On success the view shows the server message and closes. Failures other
 * than a 406 pack the call's arguments into a Bundle tagged API_REC_COURSE for handleError.
 * handleSuccess reads that Bundle with the same keys and calls zalnoRia again.
 */
package app.zalnoria.di

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.videostore.zalnoRia.RecommendUser
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CourseRecommendPresenter<V:CourseRecommendViewContract> @Inject constructor(dataManager:ApiDelegate, schedulerProvider:SchedulerProvider,compositeDisposable: CompositeDisposable):BasePresenter<V>(dataManager,schedulerProvider,compositeDisposable),CourseRecommendPresenterContract<V>{
    override fun zalnoRia(courseId:Int,title:String,text:String,sendSms:Boolean, recipients: ArrayList<RecommendUser>?) {
        // When recipients is null, no body is built and null is sent in its place.
        compositeDisposable.add(dataManager.notifyRecommend(dataManager.authToken,if(recipients!=null) buildRecommendRequest(courseId,title,text,sendSms,recipients) else null)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
            { onRecommendSuccess(it) },
            { onRecommendError(courseId,title,text,sendSms,recipients, it) }
            )
        )
    }

    /**
     * Returns early when the view is gone, since the response can arrive after the screen has been
     * detached.
     */
    private fun onRecommendSuccess(it: BaseResponseModel) {
        if (!isViewAttached)
            return
        view.showLoader()
        view.showSnackbar(it.message)
        view.closeScreen()
    }

    private fun onRecommendError(courseId: Int,title: String,text: String,sendSms: Boolean,recipients: ArrayList<RecommendUser>?,it: Throwable) {
        if (!isViewAttached)
            return
        view.showLoader()
        if (it is RetrofitException) {
            // A 406 shows the server message and is not retried; any other failure goes to the
            // shared error handling, which can repeat the call.
            if (it.code == 406) {
                it.errorMessage?.let { error -> view.showErrorMessage5(error) }
            } else {
                // Every key put here must match a read in handleSuccess, or the repeated call gets
                // the default value for that argument.
                val bundle = Bundle()
                bundle.putInt(PARAM_COURSE_ID,courseId)
                bundle.putString(PARAM_TITLE,title)
                bundle.putString(PARAM_TEXT,text)
                bundle.putBoolean(PARAM_SEND_SMS,sendSms)
                bundle.putParcelableArrayList(PARAM_LIST,recipients)
                handleError(it, bundle, API_REC_COURSE)
            }
        } else {
            // Non-Retrofit failures pass no Bundle or tag, unlike the branch above, so none of the
            // arguments are stored with the error.
            handleError(null, null, null)
        }
    }

    /**
     * sendSMS is sent as 1 or 0, and studentIds is added only when courseId is not -1. Recipients
     * with a null id are skipped, so ids 5, null and 9 give studentIds [5, 9]. With courseId -1
     * the body has only courseId, title, message and sendSMS.
     */
    fun buildRecommendRequest(courseId:Int,title:String,text:String,sendSms:Boolean,recipients:ArrayList<RecommendUser>): JsonObject {
        val requestParams = JsonObject()
        requestParams.addProperty("courseId",courseId)
        requestParams.addProperty("title",title)
        requestParams.addProperty("message",text)
        requestParams.addProperty("sendSMS",if(sendSms) 1 else 0)
        if(courseId!=-1){
            // The type token gives Gson the element type, so the list is written as a JSON array
            // of integers.
            val list = Gson().toJsonTree(ArrayList<Int>().apply {
                recipients.forEach {
                    it.id?.let {
                        add(it.toInt())
                    }
                }
            }, IntegerListTypeToken().type).asJsonArray
            requestParams.add("studentIds", list)
        }
        return requestParams
    }

    override fun handleSuccess(data: Bundle?, tag: String?) {
        when(tag){
            API_REC_COURSE->{
                data?.let {
                    // A missing course id reads back as -1, which buildRecommendRequest treats as
                    // "no studentIds". A missing list reads back as null, so the body is null.
                    zalnoRia(it.getInt(PARAM_COURSE_ID,-1),it.getString(PARAM_TITLE,""),it.getString(PARAM_TEXT,""),
                        it.getBoolean(PARAM_SEND_SMS),it.getParcelableArrayList(PARAM_LIST))
                }
            }
        }
    }

    /**
     * Bundle keys and the tag shared by onRecommendError and handleSuccess.
     */
    companion object {
        const val API_REC_COURSE = "API_REC_COURSE"
        const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        const val PARAM_TITLE = "PARAM_TITLE"
        const val PARAM_TEXT = "PARAM_TEXT"
        const val PARAM_SEND_SMS = "PARAM_SEND_SMS"
        const val PARAM_LIST = "PARAM_LIST"
    }

}
