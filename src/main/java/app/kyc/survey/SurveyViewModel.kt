/*
 * Loads a survey and submits the chosen answers, exposing loading, success and error states
 * through two LiveData streams for the UI. fetchSurvey and submitAnswers each post loading first,
 * run the call on the io scheduler and deliver the result on the ui scheduler; their subscriptions
 * are added to the injected composite disposable. buildRequestBody turns the map from question id
 * to selected option ids into the JSON body sent with the submission. handleSuccess and
 * handleError are passed straight to the session view model, with no retry logic here.
 */
package app.kyc.survey

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.kycSurvey.SurveyResponseData
import co.valmera.app.data.model.kycSurvey.SurveyResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.HashMap
import java.util.HashSet
import javax.inject.Inject

class SurveyViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView {
    private val surveyResult: MutableLiveData<Resource<SurveyResponseData>> = MutableLiveData()
    private val saveResult: MutableLiveData<Resource<BaseResponseModel>> = MutableLiveData()

    init {
        // Registers this view model as the session view model's listener.
        base.setListener(this@SurveyViewModel)
    }

    fun getDataManager(): ApiDelegate {
        return dataManager
    }

    fun fetchSurvey(surveyId: String?) {
        surveyResult.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.getSurveyStart(
                authToken = dataManager.getAuthToken(), surveyId = surveyId
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).subscribe(
                    { onSurveyLoaded(it) },
                    { onSurveyError(it) }
                )
        )
    }

    /**
     * If posting the data throws, the stack trace is printed and no success state is posted.
     */
    private fun onSurveyLoaded(model: SurveyResponseModel) {
        try {
            surveyResult.setValue(Resource.success(model.data))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onSurveyError(throwable: Throwable) {
        // A throwable that is not a RetrofitException is wrapped as a RetrofitError around null.
        surveyResult.setValue(Resource.error(RetrofitError(throwable as? RetrofitException)))
    }

    fun getSurveyResult(): LiveData<Resource<SurveyResponseData>> {
        return surveyResult
    }

    fun submitAnswers(selectedOptions: HashMap<String, HashSet<String>>, surveyId: String?) {
        saveResult.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.submitSurvey(
                dataManager.getAuthToken(), surveyId, buildRequestBody(selectedOptions)
            ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe(
                    { onSaveSuccess(it) },
                    { onSaveError(it) }
                )
        )
    }

    /**
     * For example, a map {q1: {a, b}} becomes
     * {"questions":[{"_id":"q1","selectedOptions":["a","b"]}]}. The order of questions and options
     * follows HashMap and HashSet iteration, so it is not fixed. An empty map gives an empty
     * questions array, and a question with an empty set gets an empty selectedOptions array.
     */
    private fun buildRequestBody(selectedOptions: HashMap<String, HashSet<String>>): JsonObject {
        val params = JsonObject()
        val arr = JsonArray()
        for ((key, value) in selectedOptions) {
            val options = JsonArray()
            for (opt in value) {
                options.add(opt)
            }

            val question = JsonObject()
            question.addProperty("_id", key)
            question.add("selectedOptions", options)
            arr.add(question)
        }
        params.add("questions", arr)
        return params
    }

    private fun onSaveSuccess(model: BaseResponseModel?) {
        saveResult.setValue(Resource.success(model))
    }

    private fun onSaveError(throwable: Throwable) {
        saveResult.setValue(Resource.error(RetrofitError(throwable as? RetrofitException)))
    }

    fun getSaveResult(): LiveData<Resource<BaseResponseModel>> {
        return saveResult
    }

    override fun handleSuccess(bundle: Bundle?, caller: String?) {
        base.handleSuccess(bundle, caller)
    }

    override fun handleError(error: RetrofitException?, bundle: Bundle?, caller: String?) {
        base.handleError(error, bundle, caller)
    }
}
