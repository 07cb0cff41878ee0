/*
 * Turns live-session screen actions into network calls on dataManager and sends the results back
 * to the view. Each call runs on the io scheduler, is observed on the ui scheduler and is added to
 * compositeDisposable so that pending calls can be disposed together. The field liveClassType is
 * set through presetType or setSourceName. It picks the endpoint family in
 * openLeaderboardWithBatches, setCourseId and setContentId, and it shapes buildSessionParams, so
 * it has to be set before those methods run. openTestBatches instead decides by the stackType of
 * its ParamList. Request bodies come from buildCreateSessionRequest as a typed
 * CreateSessionRequest, or from buildSessionParams and buildAgoraParams as Gson JsonObjects.
 */
package app.agora.factory

import android.annotation.SuppressLint
import android.os.Build
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import app.network.api.ApiDelegate
import app.chat.model.request.CreateSessionRequest
import app.chat.model.request.DeleteSessionsRequest
import app.chat.model.request.DeviceDetails
import app.util.AppHelper
import app.util.SchedulerProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

class LiveSessionPresenterImpl<V : LiveSessionView> @Inject constructor(dataManager: ApiDelegate,
                                                                        schedulerProvider: SchedulerProvider,
                                                                        compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DeeplinkPresenter<V> {

    /**
     * Starts at -1 until a caller sets it. It is compared with
     * AppHelper.LiveClassProvider.AGORA.liveClassType, and any value that does not match sends
     * calls to the non-Agora endpoints and is also sent as the isAgora property.
     */
    private var liveClassType = -1

    /**
     * Reads and writes the same backing field as setSourceName, so whichever of the two writes
     * last decides the routing.
     */
    override var presetType: Int
        get() = liveClassType
        set(value) { liveClassType = value }

    /**
     * Only the exact, case-sensitive string "agora" changes state. Any other value leaves
     * liveClassType as it was, including -1 or an earlier presetType.
     */
    override fun setSourceName(stackType: String) {
        if (stackType == "agora") {
            liveClassType = 1
        }
    }

    /**
     * isEdit picks createMmSession or updateLiveSessionMm. In both stackType branches the body is
     * built the same way, with -1 passed as the liveSessionId argument.
     */
    override fun openTestBatches(entityId: Int, type: Int, title: String, scheduleTime: Long?, isSchedule: Int, isWeb: Int, isEdit: Boolean, liveSessionId: Int, sendSms: Boolean, showVideoOnWeb: Boolean, paramListModel: ParamList) {
        // check live class type
        if (paramListModel.stackType == "agora") {
            if (isEdit.not()) {
                // Create path: the response goes straight to showCreatedSession.
                compositeDisposable.add(dataManager.createMmSession(dataManager.authToken,
                        buildCreateSessionRequest(entityId, type, title, scheduleTime, isSchedule, isWeb, -1, sendSms, showVideoOnWeb, paramListModel))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            // The response can arrive after the view has detached. This guard
                            // drops it, so no view method is called once the view is gone.
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            view.showCreatedSession(it)
                        }, {
                            // The error path uses the same guard, so a late failure is also
                            // ignored.
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            // showLoader is called on both success and failure before the result
                            // is shown, the same order every callback in this class uses.
                            view.showLoader()
                            // Only a RetrofitException carries an errorMessage from the request.
                            // Any other Throwable reaches the view as showSnackbar(null).
                            if (it is RetrofitException) {
                                view.showSnackbar(it.errorMessage)
                            } else {
                                view.showSnackbar(null)
                            }
                        }))
            } else {
                // Edit path: it is sent to updateLiveSessionMm with the same request shape as a
                // create.
                compositeDisposable.add(dataManager.updateLiveSessionMm(dataManager.authToken,
                        buildCreateSessionRequest(entityId, type, title, scheduleTime, isSchedule, isWeb, -1, sendSms, showVideoOnWeb, paramListModel))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            view.showCreatedSession(it)
                        }, {
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            if (it is RetrofitException) {
                                view.showSnackbar(it.errorMessage)
                            } else {
                                view.showSnackbar(null)
                            }
                        }))
            }
        } else {
            if (isEdit.not()) {
                compositeDisposable.add(dataManager.createMmSession(dataManager.authToken,
                        buildCreateSessionRequest(entityId, type, title, scheduleTime, isSchedule, isWeb, -1, sendSms, showVideoOnWeb, paramListModel))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            view.showCreatedSession(it)
                        }, {
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            if (it is RetrofitException) {
                                view.showSnackbar(it.errorMessage)
                            } else {
                                view.showSnackbar(null)
                            }
                        }))
            } else {
                compositeDisposable.add(dataManager.updateLiveSessionMm(dataManager.authToken,
                        buildCreateSessionRequest(entityId, type, title, scheduleTime, isSchedule, isWeb, -1, sendSms, showVideoOnWeb, paramListModel))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            view.showCreatedSession(it)
                        }, {
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            if (it is RetrofitException) {
                                view.showSnackbar(it.errorMessage)
                            } else {
                                view.showSnackbar(null)
                            }
                        }))
            }

        }
    }

    /**
     * Deletes the session named by paramList.entityName and paramList.sessionId. On success the
     * view gets only onActionSuccess, with no response data.
     */
    override fun handleParamList(paramList: ParamList) {
        compositeDisposable.add(dataManager.deleteMmSession(
                dataManager.authToken,
                DeleteSessionsRequest(entityName = paramList.entityName, sessionId = paramList.sessionId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    view.showLoader()
                    view.onActionSuccess()
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    view.showLoader()
                    if (it is RetrofitException) {
                        view.showSnackbar(it.errorMessage)
                    } else {
                        view.showSnackbar(null)
                    }
                }))
    }

    /**
     * showPlaceholder is called before any request. Then one of four endpoints is chosen by
     * liveClassType and isEdit. Example: an AGORA type with isEdit true calls updateLiveSession
     * with the real liveSessionId, while a create passes -1 so that buildSessionParams leaves that
     * key out.
     */
    override fun openLeaderboardWithBatches(entityIds: IntArray?, entityId: Int, type: Int, title: String, scheduleTime: Long?, isSchedule: Int, isWeb: Int, isEdit: Boolean, liveSessionId: Int, sendSms: Boolean, showVideoOnWeb: Boolean) {
        view.showPlaceholder()
        if (liveClassType == AppHelper.LiveClassProvider.AGORA.liveClassType) {
            if (isEdit.not()) {
                compositeDisposable.add(dataManager.createLiveSessionV2(dataManager.authToken, buildSessionParams(entityIds, entityId, type, title, scheduleTime, isSchedule, isWeb, -1, sendSms, showVideoOnWeb))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            view.showCreatedSession(it)
                        }, {
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            if (it is RetrofitException) {
                                view.showSnackbar(it.errorMessage)
                            } else {
                                view.showSnackbar(null)
                            }
                        }))
            } else {
                compositeDisposable.add(dataManager.updateLiveSession(dataManager.authToken, buildSessionParams(entityIds, entityId, type, title, scheduleTime, isSchedule, isWeb, liveSessionId, sendSms, showVideoOnWeb))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            view.showCreatedSession(it)
                        }, {
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            if (it is RetrofitException) {
                                view.showSnackbar(it.errorMessage)
                            } else {
                                view.showSnackbar(null)
                            }
                        }))
            }
        } else {
            // Non-Agora types use createOvLiveSession or updateLiveSchedule, and their responses
            // reach the view through showOvSession instead of showCreatedSession.
            if (isEdit.not()) {
                compositeDisposable.add(dataManager.createOvLiveSession(dataManager.authToken, buildSessionParams(entityIds, entityId, type, title, scheduleTime, isSchedule, isWeb, -1, sendSms, showVideoOnWeb))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            // Only the createData part of the response is passed on, and
                            // showOvSession accepts it even when it is null.
                            view.showOvSession(it.createData)
                        }, {
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            if (it is RetrofitException) {
                                view.showSnackbar(it.errorMessage)
                            } else {
                                view.showSnackbar(null)
                            }
                        }))
            } else {
                compositeDisposable.add(dataManager.updateLiveSchedule(dataManager.authToken, buildSessionParams(entityIds, entityId, type, title, scheduleTime, isSchedule, isWeb, liveSessionId, sendSms, showVideoOnWeb))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            view.showOvSession(it.createData)
                        }, {
                            if (!isViewAttached) {
                                return@subscribe
                            }
                            view.showLoader()
                            if (it is RetrofitException) {
                                view.showSnackbar(it.errorMessage)
                            } else {
                                view.showSnackbar(null)
                            }
                        }))
            }
        }
    }

    /**
     * Loads an existing session for courseId. AGORA uses getLiveSessionById and shows details.
     * Other types use getExistingSession, which also receives liveClassType, and pass existingData
     * to showExistingSession.
     */
    override fun setCourseId(courseId: Int) {
        view.showPlaceholder()
        if (liveClassType == AppHelper.LiveClassProvider.AGORA.liveClassType) {
            compositeDisposable.add(dataManager.getLiveSessionById(dataManager.authToken, courseId)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        if (!isViewAttached) {
                            return@subscribe
                        }
                        view.showLoader()
                        // When the response has no data, showLoader is the only view call, and
                        // showSessionDetails is skipped.
                        it.data?.let {
                            view.showSessionDetails(it)
                        }
                    }, {
                        if (!isViewAttached) {
                            return@subscribe
                        }
                        view.showLoader()
                        if (it is RetrofitException) {
                            view.showSnackbar(it.errorMessage)
                        } else {
                            view.showSnackbar(null)
                        }
                    }))
        } else {
            // liveClassType is forwarded as-is here, so a value of -1 reaches the server unchanged
            // if no type was ever set.
            compositeDisposable.add(dataManager.getExistingSession(dataManager.authToken, courseId, liveClassType)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        if (!isViewAttached) {
                            return@subscribe
                        }
                        view.showLoader()
                        view.showExistingSession(it.existingData)
                    }, {
                        if (!isViewAttached) {
                            return@subscribe
                        }
                        view.showLoader()
                        if (it is RetrofitException) {
                            view.showSnackbar(it.errorMessage)
                        } else {
                            view.showSnackbar(null)
                        }
                    }))
        }
    }

    /**
     * Deletes the session identified by contentId. Both endpoints return
     * Observable<BaseResponseModel>, so one subscription below handles either choice. The
     * non-Agora delete also carries an isAgora body made from liveClassType.
     */
    override fun setContentId(contentId: Int) {
        view.showPlaceholder()
        val observable: Observable<BaseResponseModel> = if (liveClassType == AppHelper.LiveClassProvider.AGORA.liveClassType)
            dataManager.deleteCreateSession(dataManager.authToken, contentId)
        else
            dataManager.deleteLiveSession(dataManager.authToken, contentId, buildAgoraParams(liveClassType))
        // Success reports only onActionSuccess, the same signal handleParamList uses after a
        // delete.
        compositeDisposable.add(observable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    view.showLoader()
                    view.onActionSuccess()
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    view.showLoader()
                    if (it is RetrofitException) {
                        view.showSnackbar(it.errorMessage)
                    } else {
                        view.showSnackbar(null)
                    }
                }))
    }

    /**
     * The bounds are handed to getLiveClassesBefore in the order end, start, which is the reverse
     * of this method's parameters.
     */
    override fun setSelectedRange(start: Int, end: Int) {
        view.showPlaceholder()
        compositeDisposable.add(dataManager.getLiveClassesBefore(dataManager.authToken, end, start)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    view.showLoader()
                    // The whole response model goes to showLiveData without checking it for null
                    // or empty data.
                    view.showLiveData(it)
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    view.showLoader()
                    if (it is RetrofitException) {
                    }
                }))
    }

    /**
     * Fetches the details of one session for entityType. id is nullable and is passed to
     * getLiveSessionDetails unchanged.
     */
    override fun setFilterLabel(entityType: String, id: Int?) {
        view.showPlaceholder()
        compositeDisposable.add(dataManager.getLiveSessionDetails(dataManager.authToken, id, entityType)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    view.showLoader()
                    // As in setCourseId, showSessionDetails runs only when the response holds
                    // non-null data.
                    it.data?.let {
                        view.showSessionDetails(it)
                    }
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    view.showLoader()
                    if (it is RetrofitException) {
                        view.showSnackbar(it.errorMessage)
                    } else {
                        view.showSnackbar(null)
                    }
                }))
    }

    /**
     * Same inputs as setFilterLabel, but it calls getLiveSessionData and passes the full model to
     * showLiveData instead of unwrapping data.
     */
    override fun setFilterValue(entityType: String, id: Int?) {
        view.showPlaceholder()
        compositeDisposable.add(dataManager.getLiveSessionData(dataManager.authToken, id, entityType)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    view.showLoader()
                    view.showLiveData(it)
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    view.showLoader()
                    if (it is RetrofitException) {
                    }
                }))
    }

    /**
     * Returns {"isAgora": integer}. Gson stores a null Number as a JSON null property, so a null
     * argument still adds the key.
     */
    fun buildAgoraParams(integer: Int?): JsonObject {
        return JsonObject().apply {
            addProperty("isAgora", integer)
        }
    }

    /**
     * Lint for SimpleDateFormat is suppressed. The pattern formats in UTC and then appends a
     * literal 'Z', so the text is marked UTC.
     */
    @SuppressLint("SimpleDateFormat")
    fun buildCreateSessionRequest(entityId: Int, type: Int, title: String?, scheduleTime: Long?, isSchedule: Int, isWeb: Int, liveSessionId: Int, sendSms: Boolean, showVideoOnWeb: Boolean, paramList: ParamList): CreateSessionRequest {
        // newList gathers the ids as strings before they are appended to the request. scheduleTime
        // is required whenever isSchedule is 1, because of the !! above. It is written as UTC
        // text, so 0 becomes "1970-01-01T00:00:00Z". When the request is not scheduled,
        // scheduleTime is null. isWeb == 1 sets both canAttendFromWeb and showRecordingOnWeb.
        // isTrial stays null when isTrialClass is null, and otherwise it is true only for 1.
        val newList = ArrayList<String>()
        // type, liveSessionId and showVideoOnWeb are not used in this request.
        val params = CreateSessionRequest(
            batchCode = paramList.batchCode,
            canAttendFromWeb = isWeb == 1,
            deviceDetails = DeviceDetails(
                deviceName = Build.BRAND + "_" + Build.MODEL,
                deviceType = "Mobile - Android",
                deviceVersion = Build.VERSION.SDK_INT.toString()
            ),
            entityIds = ArrayList(),
            sessionId = paramList.sessionId,
            entityName = paramList.entityName,
            entityType = paramList.entityType?.toString(),
            isScheduled = isSchedule == 1,
            isTrial = paramList.isTrialClass?.let { it == 1 },
            scheduleTime = if (isSchedule == 1) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(scheduleTime!!)) else null,
            sendSms = sendSms,
            showRecordingOnWeb = isWeb == 1,
            stackType = paramList.stackType,
            title = title
        )
        // a single entity id wins over the ids carried by the param list
        if (entityId != -1) {
            // Example: with entityId 42 the list is ["42"], and any paramList.entityIds are
            // ignored.
            newList.add(entityId.toString())
        } else {
            // map is used here only to add each id to newList. A null entityIds list leaves
            // newList empty, so the request goes out with no entity ids.
            paramList.entityIds?.map {
                newList.add(it.toString())
            }
        }
        // This appends to the empty ArrayList created in the constructor call above, so the ids
        // chosen by the branch above are the only entries.
        params.entityIds?.addAll(newList)
        return params
    }

    /**
     * Builds the JsonObject body for the v2 and non-Agora create and update endpoints. sendSms and
     * showVideoOnWeb become 1 or 0. scheduleTime is copied as the raw Long, unlike the formatted
     * text in buildCreateSessionRequest, and only when isSchedule is 1. If that value is null, the
     * key holds a JSON null.
     */
    fun buildSessionParams(entityIds: IntArray?, entityId: Int, type: Int, title: String, scheduleTime: Long?, isSchedule: Int, isWeb: Int, liveSessionId: Int, sendSms: Boolean, showVideoOnWeb: Boolean): JsonObject {
        return JsonObject().apply {
            // -1 marks a new session, so the key is left out. Update calls pass the real id.
            if (liveSessionId != -1)
                addProperty("liveSessionId", liveSessionId)
            addProperty("sendSms", if (sendSms) 1 else 0)
            addProperty("showVideoOnWeb", if (showVideoOnWeb) 1 else 0)
            // Example: type MULTIPLE_COURSE with entityIds [3, 5] gives "entityId":[3,5]. If
            // entityIds is null, or the type is anything else, the single entityId is sent as a
            // number.
            if (type == AppHelper.EntityLevel.MULTIPLE_COURSE.value && entityIds != null) {
                val entityIdArray = JsonArray()
                for (e in entityIds) {
                    entityIdArray.add(e)
                }
                add("entityId", entityIdArray)
            } else {
                addProperty("entityId", entityId)
            }
            addProperty("type", type)
            addProperty("title", title)
            if (isSchedule == 1) {
                addProperty("scheduleTime", scheduleTime)
            }
            addProperty("isSchedule", isSchedule)
            addProperty("isWeb", isWeb)
            // the flag is only sent for non-Agora stacks
            if (liveClassType != AppHelper.LiveClassProvider.AGORA.liveClassType)
                addProperty("isAgora", liveClassType)
        }
    }
}
