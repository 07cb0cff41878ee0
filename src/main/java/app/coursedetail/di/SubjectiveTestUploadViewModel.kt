/*
 * Builds the JSON body for submitting subjective test answers and sends it through ApiDelegate,
 * reporting progress as a Resource in LiveData. uploadAnswers posts loading, subscribes on the io
 * scheduler and observes on the ui scheduler. It then posts either the returned preview deeplink
 * or a generic exception. BaseView calls are delegated to the SessionViewModel, which receives
 * this object as its listener on creation, and request subscriptions are collected in the injected
 * CompositeDisposable.
 */
package app.coursedetail.di

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SubjectiveTestUploadViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val baseDelegate: SessionViewModel
) : ViewModel(), BaseView by baseDelegate {


    companion object {
        private const val CREATE_SUBJECTIVE_TEST_API = "CREATE_SUBJECTIVE_TEST_API"
        private const val ARG_STUDENT_TEST_ID = "studentTestId"
        private const val ARG_TEST_ID = "testId"
        private const val ARG_CONTENT_ID = "contentId"
        private const val ARG_FILE_NAME = "fileName"
        private const val ARG_URL = "url"
        private const val ARG_TYPE = "type"
        private const val ARG_FILES = "files"
        private const val ARG_ORDER = "order"
    }

    private val previewDeeplink = MutableLiveData<Resource<DeeplinkModel>>()
    /**
     * Observers get loading, then either success carrying previewDeeplink or an exception with the
     * message Error Occurred.
     */
    val liveDataBeneathTheHood2: LiveData<Resource<DeeplinkModel>> get() = previewDeeplink

    init {
        baseDelegate.setListener(this)
    }

    /**
     * The top level holds testId, studentTestId and contentId. files holds one object per
     * attachment with url, fileName, order, and type taken from format.
     */
    fun buildUploadRequest(
        attachments: ArrayList<Attachment>,
        testId: String,
        studentTestId: String,
        contentId: Int
    ): JsonObject {
        val params = JsonObject()
        params.addProperty(ARG_TEST_ID, testId)
        params.addProperty(ARG_STUDENT_TEST_ID, studentTestId)
        params.addProperty(ARG_CONTENT_ID, contentId)
        val jsonArray = JsonArray()

        // order follows list position from 0, so three attachments get 0, 1 and 2; an empty list
        // sends an empty files array.
        var order = 0
        for (attachment in attachments) {
            val jsonObject = JsonObject()
            jsonObject.addProperty(ARG_URL, attachment.url)
            jsonObject.addProperty(ARG_FILE_NAME, attachment.fileName)
            jsonObject.addProperty(ARG_TYPE, attachment.format)
            jsonObject.addProperty(ARG_ORDER, order)
            jsonArray.add(jsonObject)
            order++
        }
        params.add(ARG_FILES, jsonArray)
        return params
    }

    fun uploadAnswers(
        attachments: ArrayList<Attachment>,
        testId: String,
        studentTestId: String,
        contentId: Int
    ) {
        // postValue may be called from any thread and hands the value to observers on the main
        // thread.
        previewDeeplink.postValue(Resource.loading())
        compositeDisposable.add(
            dataManager.submitSubjectiveTest(
                dataManager.authToken,
                buildUploadRequest(
                    attachments,
                    testId,
                    studentTestId,
                    contentId
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ data ->
                    previewDeeplink.postValue(Resource.success(data.data.previewDeeplink))
                }, { error ->
                    previewDeeplink.postValue(Resource.exception(Exception("Error Occurred")))
                    val metaInfo = Bundle()
                    // Errors that are not RetrofitException reach handleError as null through the
                    // as? cast, together with an empty Bundle and the tag naming this API call.
                    handleError(error as? RetrofitException, metaInfo, CREATE_SUBJECTIVE_TEST_API)
                })
        )
    }

}
