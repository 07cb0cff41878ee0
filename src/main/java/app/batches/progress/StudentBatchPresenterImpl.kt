/*
 * Runs each student-batch request for a StudentBatchView. Each method marks the view busy with
 * showPlaceholder and sends the request through dataManager with the stored auth token on the io
 * scheduler. The answer is handled on the ui scheduler, where showLoader ends the busy state.
 * Every subscription goes into the shared compositeDisposable, and callbacks return early once the
 * view has detached. Failed status-change, removal and delete calls hand handleError a Bundle of
 * their arguments plus an endpoint name. When handleSuccess gets back the removal or status-change
 * endpoint name, it runs that request again with the saved values.
 */
package app.batches.progress

import android.os.Bundle
import android.text.TextUtils
import app.network.api.ApiDelegate
import app.util.AppHelper
import app.util.ShareHelper
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.batch.list.BatchBaseListModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class StudentBatchPresenterImpl<V : StudentBatchView> @Inject constructor(
        dataManager: ApiDelegate,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable,
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
        StudentBatchPresenter<V> {
    /**
     * Unlike loadBatchProgress, this starts without checking isViewAttached. A null student id or
     * batch code ends the busy state at once and sends nothing.
     */
    override fun toggleStudentStatus(studentId: Int?, batchCode: String?, isActive: Int) {
        getView().showPlaceholder()
        if (studentId == null || batchCode == null) {
            getView().showLoader()
            return
        }
        // This sends the opposite state: isActive 1 sends 0, and 0 sends 1.
        val status = 1 - isActive
        compositeDisposable.add(dataManager
                .changeStudentStatus(dataManager.authToken, buildStatusRequest(studentId, batchCode, status))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onStatusChangeSuccess(it)
                }, {
                    // The original isActive is passed on, not the flipped status, so a retry
                    // through handleSuccess flips from the same starting value again.
                    onStatusChangeError(studentId, batchCode, isActive, it)
                }))
    }

    override fun loadBatchProgress(tabId: Int, subTabId: Int) {
        if (!isViewAttached) {
            return
        }
        getView().showPlaceholder()
        compositeDisposable.add(dataManager.getBatchProgressTab(dataManager.authToken, tabId, subTabId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    // An empty responseData list shows the no-progress state instead of an empty
                    // list.
                    if (it.data.responseData.size > 0) {
                        getView().showBatchProgress(it.data.responseData)
                    } else {
                        getView().showNoBatchProgress()
                    }
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    // Errors of any type are shown only as a snackbar with their message, and
                    // handleError is not used here.
                    getView().showSnackbar(it.message)
                }))
    }

    override fun addStudentToBatches(
            name: String,
            mobile: String,
            batchesList: ArrayList<BatchBaseModel>,
            email: String,
    ) {
        if (!isViewAttached) {
            return
        }
        getView().showPlaceholder()
        compositeDisposable.add(dataManager
                .addStudentsMultiple(dataManager.authToken, buildAddStudentRequest(name, mobile, batchesList, email))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    getView().onStudentAdded()
                    getView().showSnackbar(it.message)
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    // Non-Retrofit errors reach handleError as null. No bundle is kept and
                    // handleSuccess has no case for this endpoint name, so this call is never
                    // re-run.
                    handleError(it as? RetrofitException, null, "BATCH_LIST_API")
                }))
    }

    override fun removeStudentFromBatch(studentId: Int?, batchCode: String?) {
        getView().showPlaceholder()
        if (studentId == null || batchCode == null) {
            getView().showLoader()
            return
        }
        compositeDisposable.add(dataManager
                .removeBatchStudent(dataManager.authToken, studentId, batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onRemoveFromBatchSuccess(it)
                }, {
                    onRemoveFromBatchError(studentId, batchCode, it)
                }))
    }

    /**
     * This asks only for batches matching the CAN_MANAGE_STUDENTS role and OFFLINE session mode
     * values.
     */
    override fun fetchBatches() {
        getView().showPlaceholder()
        compositeDisposable.add(dataManager
                .getTutorBatchesFiltered(dataManager.authToken, AppHelper.BatchRole.CAN_MANAGE_STUDENTS.value, ShareHelper.SessionMode.OFFLINE.value)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onBatchListSuccess(it)
                }, {
                    onBatchListError(it)
                }))
    }

    override fun deleteStudent(batchCode: String?, studentId: Int?) {
        getView().showPlaceholder()
        // A null or empty batch code or a null student id sends no request.
        if (!TextUtils.isEmpty(batchCode) && studentId != null)
            compositeDisposable.add(dataManager.requestStudentBatch(dataManager.authToken, batchCode, studentId)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        onDeleteStudentSuccess(it)
                    }, {
                        onDeleteStudentError(batchCode, it)
                    }))
    }

    /**
     * The Bundle is the one an error handler passed to handleError. A null bundle gives null ids,
     * which the called method turns into an early return. A missing or null isActive reads as 0.
     */
    override fun handleSuccess(data: Bundle?, apiEndPoint: String?) {
        super.handleSuccess(data, apiEndPoint)
        if (apiEndPoint == "DELETE_STUDENT_FROM_BATCH_API") {
            removeStudentFromBatch(data?.getInt("EXTRA_STUDENT_ID"),
                    data?.getString("EXTRA_BATCH_CODE"))
        }
        if (apiEndPoint == "API_STUDENT_ACTIVE_INACTIVE") {
            toggleStudentStatus(data?.getInt("EXTRA_STUDENT_ID"),
                    data?.getString("EXTRA_BATCH_CODE"), data?.getInt("EXTRA_IS_ACTIVE") ?: 0)
        }
    }

    private fun onRemoveFromBatchSuccess(model: BaseResponseModel) {
        if (!isViewAttached) {
            return
        }
        getView().showLoader()
        getView().showSuccess()
    }

    /**
     * The message is shown as a snackbar first. Then, only for a RetrofitException, the ids are
     * kept so handleSuccess can call removeStudentFromBatch again.
     */
    private fun onRemoveFromBatchError(studentId: Int, batchCode: String?, it: Throwable) {
        if (!isViewAttached) {
            return
        }
        getView().showLoader()
        getView().showSnackbar(it.message)
        if (it is RetrofitException) {
            val data = Bundle()
            data.putInt("EXTRA_STUDENT_ID", studentId)
            data.putString("EXTRA_BATCH_CODE", batchCode)
            handleError(it, data, "DELETE_STUDENT_FROM_BATCH_API")
        }
    }

    private fun onDeleteStudentSuccess(baseResponseModel: BaseResponseModel) {
        if (!isViewAttached) {
            return
        }
        getView().showLoader()
        getView().showSnackbar(baseResponseModel.message)
    }

    private fun onDeleteStudentError(batchCode: String?, it: Throwable) {
        if (!isViewAttached) {
            return
        }
        getView().showLoader()
        val bundle = Bundle()
        bundle.putString("EXTRA_BATCH_CODE", batchCode)
        // The cast passes null if the error is not a RetrofitException.
        handleError(it as? RetrofitException, bundle, "API_BATCH_REQUEST")
    }

    private fun onBatchListSuccess(batchBaseListModel: BatchBaseListModel) {
        if (!isViewAttached) {
            return
        }
        getView().showLoader()
        getView().showBatches(batchBaseListModel.data)
    }

    private fun onBatchListError(it: Throwable) {
        if (!isViewAttached) {
            return
        }
        getView().showLoader()
        // Errors that are not a RetrofitException only end the busy state, with no message shown.
        if (it is RetrofitException) {
            handleError(it, null, "BATCH_LIST_API")
        }
    }

    private fun onStatusChangeSuccess(model: BaseResponseModel) {
        if (!isViewAttached) {
            return
        }
        getView().showLoader()
        getView().onStudentStatusChanged()
    }

    private fun onStatusChangeError(studentId: Int, batchCode: String?, isActive: Int, it: Throwable) {
        if (!isViewAttached) {
            return
        }
        getView().showLoader()
        val data = Bundle()
        data.putInt("EXTRA_STUDENT_ID", studentId)
        data.putString("EXTRA_BATCH_CODE", batchCode)
        data.putInt("EXTRA_IS_ACTIVE", isActive)
        handleError(it as? RetrofitException, data, "API_STUDENT_ACTIVE_INACTIVE")
    }

    /**
     * The body holds batchCodeColl as an array of the selected batches' codes in list order, and
     * an empty list sends an empty array. countryExt comes from the selected organization and
     * becomes JSON null when there is none or its countryISO is null.
     */
    private fun buildAddStudentRequest(name: String, mobile: String, list: ArrayList<BatchBaseModel>, email: String) = JsonObject().apply {
        val arr = JsonArray()
        list.forEach {
            arr.add(it.batchCode)
        }
        add("batchCodeColl", arr)
        addProperty("name", name)
        addProperty("mobile", mobile.normalizeMobile())
        val org = getSelectedOrganization()
        addProperty("countryExt", org?.countryISO)
        addProperty("email", email)
    }

    // Removes spaces and dashes from the number
    private fun String.normalizeMobile(): String {
        // Both patterns are plain literals; for example " 98 765-4321 " becomes "987654321" after
        // the two replaces and the final trim.
        val withoutSpaces = Regex(" ").replace(this, "")
        return Regex("-").replace(withoutSpaces, "").trim()
    }

    /**
     * The status passed in is the already flipped value from toggleStudentStatus.
     */
    private fun buildStatusRequest(studentId: Int, batchCode: String, status: Int) = JsonObject().apply {
        addProperty("batchCode", batchCode)
        addProperty("studentId", studentId)
        addProperty("isActive", status)
    }

    companion object
}
