/*
 * Backs the batch screens: it loads batch details for tutor and student views, ends live sessions,
 * sends an empty study material URL, archives batches and builds display strings from batch data.
 * Each network method first posts Resource.loading to its own LiveData. It then runs the request
 * on the io scheduler and posts success or error on the ui scheduler, adding the subscription to
 * the shared CompositeDisposable. On failure most methods store their arguments in a Bundle and
 * pass it with a tag to handleError from the delegated SessionViewModel. handleSuccess reads the
 * same tags and keys to rerun the call.
 */
package app.batch.overview

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.chat.model.request.DeleteSessionsRequest
import app.util.AppHelper
import app.util.DateFormatUtils
import app.util.SchedulerProvider
import co.valmera.app.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.batch.settings.BatchOwner
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.data.model.days.Day
import co.valmera.app.data.model.notices.history.NoticeHistory
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchViewModel @Inject constructor(private val dataManager: ApiDelegate,
                                         private val compositeDisposable: CompositeDisposable,
                                         private val schedulerProvider: SchedulerProvider,
                                         private val base: SessionViewModel,
                                         private val application: Application) : ViewModel(), BaseView by base {

    /**
     * Passes this instance to base so the delegate can call back into it, such as through
     * handleSuccess.
     */
    init {
        base.setListener(this)
    }

    /**
     * The first two tags serve both as the handleSuccess route and as the Bundle key for the batch
     * code, so each must match in both places.
     */
    private val batchDetailsApi = "Get_Batch_Details_API"
    private val studentBatchDetailsApi = "Get_Student_Batch_Details_API"
    private val deleteStudyMaterialApi = "DELETE_STUDY_MATERIAL_API"
    private val deleteAgoraSessionApi = "DELETE_AGORA_SESSION"
    /**
     * These Bundle keys hold a failed live-session end. The provider key is read back with -1 as
     * the default when it is absent.
     */
    private val paramSessionId = "PARAM_SESSION_ID"
    private val paramSessionIsAgora = "PARAM_SESSION_IS_AGORA"

    /**
     * Each operation posts to its own LiveData, and presentCountLiveData carries the isArchive
     * value from fetchArchiveBatches.
     */
    private val batchDetailsLiveData = MutableLiveData<Resource<BatchList>>()
    private val studentBatchDetailsLiveData = MutableLiveData<Resource<BatchList>>()
    private val liveClassLiveData = MutableLiveData<Resource<Boolean>>()
    private val studyMaterialLiveData = MutableLiveData<Resource<Boolean>>()
    private val presentCountLiveData = MutableLiveData<Resource<Int>>()
    /**
     * Set only through setBatch. deleteStudyMaterial blanks its material URL on success.
     */
    private var batch: BatchList? = null

    fun getBatchDetailsLiveData(): LiveData<Resource<BatchList>> {
        return batchDetailsLiveData
    }

    fun getStudentBatchDetailsLiveData(): LiveData<Resource<BatchList>> {
        return studentBatchDetailsLiveData
    }

    fun getLiveClassLiveData(): LiveData<Resource<Boolean>> {
        return liveClassLiveData
    }

    fun getStudyMaterialLiveData(): LiveData<Resource<Boolean>> {
        return studyMaterialLiveData
    }

    fun getPresentCountLiveData(): LiveData<Resource<Int>> {
        return presentCountLiveData
    }

    /**
     * Reruns a request from the tag and bundle that a failed call passed to handleError. A null
     * bundle skips the live-session branch, while the other branches run with a null batch code.
     * An unknown tag does nothing.
     */
    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        when (tag) {
            deleteAgoraSessionApi -> {
                bundle?.let {
                    // A missing session id reads as 0. Failures from endLiveSession also arrive
                    // here, so their provider codes 1, 2 or 0 reach endLiveClass as
                    // liveClassProvider.
                    endLiveClass(it.getInt(paramSessionId), it.getInt(paramSessionIsAgora, -1))
                }
            }

            batchDetailsApi -> {
                fetchBatchDetails(bundle?.getString(batchDetailsApi))
            }

            studentBatchDetailsApi -> {
                fetchStudentBatchDetails(bundle?.getString(studentBatchDetailsApi))
            }

            deleteStudyMaterialApi -> {
                deleteStudyMaterial(bundle?.getString("param_batch_code"))
            }
        }
    }

    /**
     * On success it posts the overview payload. On any error it posts an error with no data, and
     * only a RetrofitException reaches handleError, with the batch code saved for a rerun.
     */
    fun fetchBatchDetails(batchCode: String?) {
        batchDetailsLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getBatchOverview(dataManager.getAuthToken(), batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        batchDetailsLiveData.value = Resource.success(response.data)
                    },
                    { error ->
                        val bundle = Bundle()
                        bundle.putString(batchDetailsApi, batchCode)
                        batchDetailsLiveData.value = Resource.error(null)
                        if (error is RetrofitException)
                            handleError(error, bundle, batchDetailsApi)
                    }
                )
        )
    }

    fun fetchStudentBatchDetails(batchCode: String?) {
        studentBatchDetailsLiveData.value = Resource.loading()
        // A stored sort order of -1 is sent as null, and any other value, such as 2, is sent as
        // is.
        val tabOrder =
            if (dataManager.getSortOrder() != -1) dataManager.getSortOrder() else null
        compositeDisposable.add(
            dataManager.getBatchOverviewStudent(
                dataManager.getAuthToken(),
                batchCode,
                tabOrder
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        studentBatchDetailsLiveData.value = Resource.success(response.data)
                    },
                    { error ->
                        val bundle = Bundle()
                        bundle.putString(studentBatchDetailsApi, batchCode)
                        studentBatchDetailsLiveData.value = Resource.error(null)
                        if (error is RetrofitException)
                            handleError(error, bundle, studentBatchDetailsApi)
                    }
                )
        )
    }

    /**
     * When liveClassProvider is not the AGORA type, including when it is null, deleteLiveSession
     * is called with an isAgora body. When it equals that type, deleteCreateSession is called with
     * only the session id.
     */
    fun endLiveClass(sessionId: Int?, liveClassProvider: Int?) {
        liveClassLiveData.value = Resource.loading()
        val observable: Observable<BaseResponseModel> = if (liveClassProvider != AppHelper.LiveClassProvider.AGORA.liveClassType) {
            dataManager.deleteLiveSession(
                dataManager.getAuthToken(),
                sessionId, buildAgoraParams(liveClassProvider)
            )
        } else {
            dataManager.deleteCreateSession(
                dataManager.getAuthToken(),
                sessionId
            )
        }

        compositeDisposable.add(
            observable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        liveClassLiveData.value = Resource.success(true)
                    },
                    { error ->
                        val bundle = Bundle()
                        // A null session id is left out, so a rerun reads 0. A null provider is
                        // stored as 0.
                        sessionId?.let { bundle.putInt(paramSessionId, it) }
                        bundle.putInt(paramSessionIsAgora, liveClassProvider ?: 0)
                        liveClassLiveData.value = Resource.error(null)
                        if (error is RetrofitException)
                            handleError(error, bundle, deleteAgoraSessionApi)
                    }
                )
        )
    }

    /**
     * Ends a session through deleteSessions with the session id and entity name from the deep-link
     * parameters. It shares liveClassLiveData and the retry tag with endLiveClass, so a rerun goes
     * through endLiveClass rather than through this method.
     */
    fun endLiveSession(paramList: ParamList) {
        liveClassLiveData.value = Resource.loading()
        val request = DeleteSessionsRequest()
        request.sessionId = paramList.sessionId
        request.entityName = paramList.entityName
        compositeDisposable.add(
            dataManager.deleteSessions(dataManager.getAuthToken(), request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        liveClassLiveData.value = Resource.success(true)
                    },
                    { error ->
                        val bundle = Bundle()
                        if (paramList.sessionId != null) {
                            bundle.putInt(paramSessionId, paramList.sessionId!!)
                        }
                        // Provider code stored for retry: 1 for agora, 2 for hms, 0 otherwise
                        val provider = when (paramList.stackType) {
                            "agora" -> 1
                            "hms" -> 2
                            else -> 0
                        }
                        bundle.putInt(paramSessionIsAgora, provider)
                        liveClassLiveData.value = Resource.error(null)
                        if (error is RetrofitException)
                            handleError(error, bundle, deleteAgoraSessionApi)
                    }
                )
        )
    }

    /**
     * Gson stores a null isAgora as a JSON null value instead of omitting the key.
     */
    fun buildAgoraParams(isAgora: Int?): JsonObject {
        val params = JsonObject()
        params.addProperty("isAgora", isAgora)
        return params
    }

    /**
     * Sends buildStudyMaterialBody to addBatchStudyMaterial, so the request carries an empty
     * material URL. On success the cached batch, if one was set, gets the same empty URL.
     */
    fun deleteStudyMaterial(batchCode: String?) {
        studyMaterialLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.addBatchStudyMaterial(dataManager.getAuthToken(), batchCode, buildStudyMaterialBody())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        batch?.batchStudyMaterialUrl = ""
                        studyMaterialLiveData.value = Resource.success(true)
                    },
                    { error ->
                        val bundle = Bundle().apply {
                            putString("param_batch_code", batchCode)
                        }
                        studyMaterialLiveData.value = Resource.error(null)
                        if (error is RetrofitException)
                            handleError(error, bundle, deleteStudyMaterialApi)
                    }
                )
        )
    }

    fun buildStudyMaterialBody(): JsonObject {
        val params = JsonObject()
        params.addProperty("batchStudyMaterialUrl", "")
        return params
    }

    /**
     * Trims the name, splits it on single spaces and keeps the first piece, so "  Ab Cd" gives
     * "Ab".
     */
    private fun firstWord(name: String): String {
        return name.trim().split(" ")[0]
    }

    /**
     * Joins the by string, the tutor name, the on string and the time, converted from the ISO
     * pattern with milliseconds and a literal Z into DateFormatUtils.dateFormat. No spaces are
     * added, so any spacing must come from the string resources.
     */
    fun buildNoticeText(announcement: NoticeHistory): String {
        return application.getString(R.string.by) + announcement.tutorName + application.getString(R.string.on) +
                DateFormatUtils.convertDateFormat(
                    announcement.time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.dateFormat
                )
    }


    /**
     * With present 12 and absent 3, the result is "12", then present_comma, then "3", then the
     * absent string.
     */
    fun buildAttendanceText(present: Int, absent: Int): String {
        return "$present" + application.getString(R.string.present_comma) + "$absent" + application.getString(R.string.absent)
    }

    /**
     * Starts from Day.getDaysList(false) and, for each timing, sets start, end and selected on
     * every day whose dayNumber matches. A later timing for the same day overwrites an earlier
     * one, and days without a timing keep their defaults.
     */
    fun mapTimingsToDays(timings: ArrayList<Timing>): ArrayList<Day> {
        val days = Day.getDaysList(false)
        timings.forEach {
            days.forEach { day ->
                if (it.day == day.dayNumber) {
                    day.dayStartTime = it.start
                    day.dayEndTime = it.end
                    day.selected = true
                }
            }
        }
        return days
    }
    /**
     * The force flag is sent under the key isForcefully.
     */
    fun buildArchiveParams(batchCode: String?,isArchive:Int,isForceArchive:Int): JsonObject {
        val params = JsonObject()
        params.addProperty("batchCode",batchCode)
        params.addProperty("isArchive", isArchive)
        params.addProperty("isForcefully",isForceArchive)
        return params
    }

    /**
     * Returns null whenever facultyList.size does not fit ownersSize. One owner gives the full
     * name, and two give both first words joined by and_space. Three give the first word, a comma,
     * then the other two joined. For ownersSize 7 with at least four entries, the result is three
     * first words, then and_space, 4 and others_space. An ownersSize of 0 or less also takes this
     * last branch.
     */
    fun buildFacultyNames(facultyList: ArrayList<BatchOwner>, ownersSize: Int): String? {
        return when (ownersSize) {
            1 -> {
                if (facultyList.size == 1)
                    facultyList[0].name
                else
                    null
            }

            2 -> {
                if (facultyList.size == 2)
                    joinTwoNames(facultyList[0].name, facultyList[1].name)
                else
                    null
            }

            3 -> {
                if (facultyList.size == 3)
                    "${firstWord(facultyList[0].name)}, ${joinTwoNames(
                        facultyList[1].name,
                        facultyList[2].name
                    )}"
                else
                    null
            }

            else -> {
                if (facultyList.size > 3)
                    "${firstWord(facultyList[0].name)}, ${firstWord(
                        facultyList[1].name
                    )}, ${firstWord(facultyList[2].name)}${application.getString(R.string.and_space)}${ownersSize - 3}${application.getString(
                        R.string.others_space
                    )}"
                else
                    null
            }
        }
    }

    /**
     * Follows the same rules as buildFacultyNames, with enrolledCount as the total. With
     * enrolledCount 5 and five students, the number after and_space is 2.
     */
    fun buildStudentNames(students: java.util.ArrayList<StudentBaseModel>, enrolledCount: Int): String? {
        return when (enrolledCount) {
            1 -> {
                if (students.size == 1)
                    students[0].name
                else
                    null
            }

            2 -> {
                if (students.size == 2)
                    joinTwoNames(students[0].name, students[1].name)
                else
                    null
            }

            3 -> {
                if (students.size == 3)
                    "${firstWord(students[0].name)}, ${joinTwoNames(
                        students[1].name,
                        students[2].name
                    )}"
                else
                    null
            }

            else -> {
                if (students.size > 3)
                    "${firstWord(students[0].name)}, ${firstWord(students[1].name)}, ${firstWord(students[2].name)}${application.getString(
                        R.string.and_space
                    )}${enrolledCount - 3}${application.getString(
                        R.string.others_space
                    )}"
                else
                    null
            }
        }
    }

    fun isCurrentUserRole(userRoleId: Int): Boolean {
        // A role id counts as the current user's role only if it equals the value from
        // getTutorId.
        return userRoleId == dataManager.getTutorId()
    }

    /**
     * Must be called before deleteStudyMaterial succeeds, or the cached URL is not blanked.
     */
    fun setBatch(batch: BatchList?) {
        this.batch = batch
    }
    /**
     * Both names are cut to their first word before being joined with and_space.
     */
    private fun joinTwoNames(firstWord: String, secondWord: String): String {
        return firstWord(firstWord) + application.getString(R.string.and_space) + firstWord(secondWord)
    }

    fun getDataManager(): ApiDelegate {
        return this.dataManager
    }

    /**
     * Sends buildArchiveParams to getArchiveBatches and on success posts isArchive itself as the
     * result. On failure no bundle is saved, and an error that is not a RetrofitException reaches
     * handleError as null.
     */
    fun fetchArchiveBatches(batchCode: String?,isArchive:Int,isForceArchive: Int) {
        presentCountLiveData.value = Resource.loading()
        val params=buildArchiveParams(batchCode = batchCode,isArchive=isArchive,isForceArchive=isForceArchive)
        compositeDisposable.add(
            dataManager.getArchiveBatches(dataManager.getAuthToken(), params)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        presentCountLiveData.value = Resource.success(isArchive)
                    },
                    { error ->
                        presentCountLiveData.value = Resource.error(null)
                        handleError(error as? RetrofitException, null)
                    }
                )
        )
    }
}
