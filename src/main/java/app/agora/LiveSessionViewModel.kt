/*
 * Drives a live class session against a remote API: it creates or rejoins a session, marks a
 * session started, ends sessions, and loads the student roster and profile metadata. Each public
 * method starts one RxJava request on the io scheduler and observes it on the ui scheduler. Its
 * result goes into a MutableLiveData field that the screen observes, so no method returns a value
 * and results arrive later. Every subscription is added to the shared CompositeDisposable, which
 * onCleared disposes. Failed create, join and status calls post the server's message to
 * errorMessageLiveData, or a fixed fallback key when there is none.
 */
package app.agora

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.data.model.liveClasses.CreateLiveSessionResponseModel
import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.common.appWelronix.data.AppSharingData
import app.network.api.ApiDelegate
import app.inject.payactivity.isNotEmpty
import app.chat.model.request.DeleteSessionsRequest
import app.chat.model.request.DeviceDetails
import app.chat.model.request.JoinSessionRequest
import app.util.AppHelper
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import kotlin.text.equals
import com.google.gson.JsonObject

class LiveSessionViewModel(
    val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Fallback key posted to errorMessageLiveData when a create or rejoin failure has no server
     * message.
     */
    val liveErrorMessage = "getLiveError"
    /**
     * Fallback key for failed start or update-session calls.
     */
    val sessionErrorMessage = "startSessionError"

    // LiveData for creating live session
    val createSessionLiveData = MutableLiveData<CreateLiveSessionResponseModel>()

    // LiveData for session end status
    val sessionEndStatusLiveData = MutableLiveData<String>()
    /**
     * Receives the shareability dialog data from either end call. It is posted before the end
     * status, so the dialog value is already set when the status arrives.
     */
    val shareabilityDialogLiveData = MutableLiveData<AppSharingData>()

    // LiveData for update status
    val updateStatusLiveData = MutableLiveData<String>()

    // General error message
    val errorMessageLiveData = MutableLiveData<String>()
    /**
     * Both roster loaders post into this one field, so if both run, the last response to arrive
     * wins.
     */
    val studentsLiveData = MutableLiveData<List<StudentBaseModel>>()

    val metaDataLiveData = MutableLiveData<MetaData>()



    /**
     * Disposing here cancels pending requests, so their handlers do not post into LiveData after
     * the ViewModel is gone. Once disposed, the composite disposes anything added to it later.
     */
    override fun onCleared() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        super.onCleared()
    }

    /**
     * startSession picks the endpoint: true calls createScheduleSession and false calls
     * createLiveClassStudent. Both send the same body from buildSessionParams, and both deliver
     * the response to createSessionLiveData.
     */
    fun createLiveSession(liveSessionId: Int, startSession: Boolean, existingSessionFlag: String?) {
        if (startSession) {
            compositeDisposable.add(
                dataManager.createScheduleSession(dataManager.getAuthToken(), buildSessionParams(liveSessionId,existingSessionFlag))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        createSessionLiveData.postValue(response)
                    }, { error ->
                        val retrofitError = error as? RetrofitException
                        // A throwable that is not a RetrofitException casts to null, so the
                        // fallback key is used unless a RetrofitException carries a message.
                        if (retrofitError?.getErrorMessage().isNotEmpty())
                            errorMessageLiveData.postValue(retrofitError?.getErrorMessage())
                        else
                            errorMessageLiveData.postValue(liveErrorMessage)
                    })
            )
        } else {
            compositeDisposable.add(
                dataManager.createLiveClassStudent(dataManager.getAuthToken(), buildSessionParams(liveSessionId,existingSessionFlag))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        createSessionLiveData.postValue(response)
                    }, { error ->
                        val retrofitError = error as? RetrofitException
                        if (retrofitError?.getErrorMessage().isNotEmpty())
                            errorMessageLiveData.postValue(retrofitError?.getErrorMessage())
                        else
                            errorMessageLiveData.postValue(liveErrorMessage)
                    })
            )
        }
    }

    /**
     * Only a null response is skipped. Its studentsList and students are read without null checks.
     */
    fun fetchBatchStudents(batchId: String) {
        compositeDisposable.add(
            dataManager.getBatchStudents(
                dataManager.getAuthToken(),
                batchId,
                null,
                "current",
                Int.MAX_VALUE,
                0,
                null
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    response?.let {
                        studentsLiveData.postValue(it.studentsList.students)
                    }
                }, { error ->
                })
        )
    }


    /**
     * Each level of the response is null-checked, so a missing list at any level posts nothing.
     */
    fun fetchCourseStudents(liveSessionId: Int) {
        compositeDisposable.add(
            dataManager.getCourseStudents(
                dataManager.getAuthToken(),
                liveSessionId,
                Int.MAX_VALUE, 0, ""
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    response?.studentsList?.students?.let {
                        studentsLiveData.postValue(it)
                    }
                }, { error ->
                })
        )
    }



    /**
     * offlineFlag defaults to null and is passed through unchanged to endSessionOffline.
     */
    fun endLiveSession(liveSessionId: Int, offlineFlag: Int? = null) {
        compositeDisposable.add(
            dataManager.endSessionOffline(dataManager.getAuthToken(), liveSessionId,offlineFlag)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    shareabilityDialogLiveData.postValue(response.responseData?.shareabilityDialog)
                    sessionEndStatusLiveData.postValue(response.status)
                }, { error ->
                    sessionEndStatusLiveData.postValue("success")
                })
        )
    }

    /**
     * Shares updateStatusLiveData with updateSessionStatus, so observers cannot tell which of the
     * two calls produced a status.
     */
    fun updateSessions(sessionsRequest: DeleteSessionsRequest) {
        compositeDisposable.add(
            dataManager.startMmSessionEnd(dataManager.getAuthToken(), sessionsRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    updateStatusLiveData.postValue(response.status)
                }, { error ->
                    val retrofitError = error as? RetrofitException
                    if (retrofitError?.getErrorMessage().isNotEmpty())
                        errorMessageLiveData.postValue(retrofitError?.getErrorMessage())
                    else
                        errorMessageLiveData.postValue(sessionErrorMessage)
                })
        )
    }

    /**
     * Same result handling as endLiveSession, but it ends sessions through a DeleteSessionsRequest
     * body instead of a single id.
     */
    fun endLiveSessions(sessionsRequest: DeleteSessionsRequest) {
        compositeDisposable.add(
            dataManager.endMmSession(dataManager.getAuthToken(), sessionsRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    shareabilityDialogLiveData.postValue(response.responseData?.shareabilityDialog)
                    sessionEndStatusLiveData.postValue(response.status)
                 }, { error ->
                    sessionEndStatusLiveData.postValue("success")
                })
        )
    }


    /**
     * Marks one session as started by its id. Failures fall back to sessionErrorMessage.
     */
    fun updateSessionStatus(liveSessionId: Int) {
        compositeDisposable.add(
            dataManager.startLiveSession(dataManager.getAuthToken(), liveSessionId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    updateStatusLiveData.postValue(response.status)
                }, { error ->
                    val retrofitError = error as? RetrofitException
                    if (retrofitError?.getErrorMessage().isNotEmpty())
                        errorMessageLiveData.postValue(retrofitError?.getErrorMessage())
                    else
                        errorMessageLiveData.postValue(sessionErrorMessage)
                })
        )
    }

    /**
     * Sends a join request for an existing session and reuses createSessionLiveData, so the screen
     * handles a rejoin like a newly created session.
     */
    fun rejoinLiveSession(paramListModel: ParamList) {
        // Precondition: sessionId must be non-null. Otherwise a NullPointerException is thrown
        // before any request is built.
        val sessionId = paramListModel.sessionId!!
        val dataManager = dataManager
        val schedulerProvider = schedulerProvider
        val joinSessionRequest  = JoinSessionRequest().apply {
            entityName = paramListModel.entityName.toString()
            // Maps 1 to true and any other number to false, and keeps null as null.
            rejoin = paramListModel.rejoin?.let { it == 1 }
            this.sessionId = sessionId
        }
        val deviceDetails = DeviceDetails()
        // Yields text like "Brand_Model", joining the Build brand and model with an underscore.
        deviceDetails.deviceName = Build.BRAND +"_"+Build.MODEL
        deviceDetails.deviceType = "Mobile - Android"
        // SDK level as text, for example 34 becomes "34".
        deviceDetails.deviceVersion = Build.VERSION.SDK_INT.toString()
        joinSessionRequest.deviceDetails = deviceDetails
        compositeDisposable.add(
            dataManager.joinMmSessionAlt(dataManager.getAuthToken(), joinSessionRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    createSessionLiveData.postValue(response)
                }, { error ->
                    val retrofitError = error as? RetrofitException
                    if (retrofitError?.getErrorMessage().isNotEmpty())
                        errorMessageLiveData.postValue(retrofitError?.getErrorMessage())
                    else
                        errorMessageLiveData.postValue(liveErrorMessage)
                })
        )
    }


    fun fetchTabs(liveSessionId: Int) {
        compositeDisposable.add(
            dataManager.getProfileTabs(
                dataManager.getAuthToken(),
                liveSessionId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    response?.let {
                        // Only a non-null metaData is posted. A response without data leaves
                        // metaDataLiveData unchanged.
                        it.data?.metaData?.let { metaData ->
                            metaDataLiveData.postValue(metaData)
                        }
                    }
                }, { error ->

                })
        )
    }

    /**
     * Picks the roster source by entity type. A batch needs a non-empty entityId, and a course
     * needs a sessionId other than -1. Any other or null entityName loads nothing.
     */
    fun loadStudents(entityName: String?, sessionId: Int, entityId: String?) {
        when (entityName) {
            AppHelper.EntityType.BATCH.value -> {
                if (!TextUtils.isEmpty(entityId)) {
                    fetchBatchStudents(entityId!!)
                }
            }
            AppHelper.EntityType.COURSE.value -> {
                if (sessionId != -1) {
                    fetchCourseStudents(sessionId)
                }
            }
        }
    }

    /**
     * Builds the JSON body for both create endpoints. For example, id 42 with flag "1" gives
     * {"liveSessionId":42,"isExistingSession":1}, while id 42 with flag "0", "" or null gives
     * {"liveSessionId":42}.
     */
    fun buildSessionParams(liveSessionId: Int, existingSessionFlag: String?): JsonObject {
        val params = JsonObject()
        params.addProperty("liveSessionId", liveSessionId)
        if (!TextUtils.isEmpty(existingSessionFlag)) {
            // The comparison is exact and case-sensitive, so only the text "1" adds the property.
            if (existingSessionFlag.equals("1", false)) {
                params.addProperty("isExistingSession", 1)
            }
        }
        return params
    }

}
