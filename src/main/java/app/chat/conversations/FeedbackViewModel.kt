/*
 * Loads a feedback question and submits the collected answers, exposing each call as LiveData of
 * Resource states. Each network call emits loading first, runs on the io scheduler and delivers
 * success or error on the ui scheduler, with its subscription held in the injected
 * CompositeDisposable. Answers build up in one JsonArray, one entry per buildAnswerRequest call,
 * and buildSubmitRequest wraps that array with the root question id. Label, deeplink and the
 * submitted flag are plain state kept for callers, and the BaseView methods pass straight through
 * to SessionViewModel.
 */
package app.chat.conversations

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.feedback.CustomerFeedbackResponseModel
import co.valmera.app.data.model.feedback.Option
import co.valmera.app.data.network.retrofit.RetrofitException
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import javax.inject.Inject

class FeedbackViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel,
    private val application: Application
) : ViewModel(), BaseView {

    private var label: String? = null
    private var deeplink: DeeplinkModel? = null
    private var submitted = false
    /**
     * Sent as rootFeedBackQuestionId; while it is null, Gson writes a JSON null.
     */
    private var rootQuestionId: Int? = null
    /**
     * Shared by buildAnswerRequest and buildSubmitRequest; nothing here empties it, so each submit
     * carries every answer added so far.
     */
    private val answers = JsonArray()
    private val feedbackResult = MutableLiveData<Resource<CustomerFeedbackResponseModel>>()
    private val responseResult = MutableLiveData<Resource<BaseResponseModel>>()

    fun fetchFeedback(label: String = "") {
        feedbackResult.setValue(Resource.loading())
        // A failure that is not a RetrofitException still becomes a RetrofitError, holding null
        // from the safe cast.
        compositeDisposable.add(
            dataManager.getCustomerFeedbackQuestion(
                dataManager.getAuthToken(),
                label
            ).subscribeOn(schedulerProvider.io()).observeOn(
                schedulerProvider.ui()
            ).subscribe({ response ->
                if (response.customerFeedbackModel?.options == null) {
                    // A response without options leaves nothing to show, so it is reported as an
                    // error with no cause.
                    feedbackResult.setValue(Resource.error(null))
                } else {
                    feedbackResult.setValue(Resource.success(response))
                }
            }, { e ->
                feedbackResult.setValue(Resource.error(RetrofitError(e as? RetrofitException)))
            })
        )
    }

    /**
     * Example: questionId 3 with options 7 and 9 appends and returns
     * {"questionId":3,"optionIds":[7,9]}, ids in HashSet order; a second call for question 3 adds
     * another entry instead of replacing it.
     */
    fun buildAnswerRequest(questionId: Int, answerSet: HashSet<Option>): JsonObject {
        val optionIds = JsonArray()
        for (option in answerSet) {
            optionIds.add(option.id)
        }
        val answer = JsonObject()
        answer.addProperty("questionId", questionId)
        answer.add("optionIds", optionIds)
        answers.add(answer)
        return answer
    }

    fun buildSubmitRequest(): JsonObject {
        val params = JsonObject()
        params.addProperty("rootFeedBackQuestionId", rootQuestionId)
        // Gson keeps the live array, so answers added after this call still show up in the
        // returned object.
        params.add("answers", answers)
        return params
    }

    fun getDeeplink(): DeeplinkModel? {
        return deeplink
    }

    fun getFeedbackResult(): LiveData<Resource<CustomerFeedbackResponseModel>> {
        return feedbackResult
    }

    fun getLabel(): String? {
        return label
    }

    fun getResponseResult(): LiveData<Resource<BaseResponseModel>> {
        return responseResult
    }

    fun isSubmitted(): Boolean {
        return submitted
    }

    fun setDeeplink(deeplink: DeeplinkModel?) {
        this.deeplink = deeplink
    }

    fun setLabel(label: String?) {
        this.label = label
    }

    fun setRootQuestionId(rootQuestionId: Int?) {
        this.rootQuestionId = rootQuestionId
    }

    fun setSubmitted(submitted: Boolean) {
        this.submitted = submitted
    }

    fun submitAnswers() {
        // buildSubmitRequest runs at once on the calling thread, so rootQuestionId and the answers
        // must be in place before this call.
        responseResult.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.postCustomerFeedback(
                dataManager.getAuthToken(),
                buildSubmitRequest()
            ).subscribeOn(schedulerProvider.io()).observeOn(
                schedulerProvider.ui()
            ).subscribe({ response ->
                responseResult.setValue(Resource.success(response))
            }, { e ->
                responseResult.setValue(Resource.error(RetrofitError(e as? RetrofitException)))
            })
        )
    }

    override fun getUserModel(): UserBaseModel {
        return base.getUserModel()
    }

    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        base.handleSuccess(bundle, tag)
    }

    override fun handleError(retrofitException: RetrofitException?, bundle: Bundle?, tag: String?) {
        base.handleError(retrofitException, bundle, tag)
    }

    companion object
}
