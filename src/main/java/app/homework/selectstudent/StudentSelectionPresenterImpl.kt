/*
 * Loads students in pages of 20 through ApiDelegate, requesting on the io scheduler and handling
 * results on the ui scheduler. Each subscription is collected in compositeDisposable. Both loaders
 * share pageOffset, hasMore and loading. A reset restarts at offset 0, a full page advances the
 * offset and keeps hasMore true, and a short page sets hasMore false. Bulk approval sends a JSON
 * body from buildApprovalParams. Failures of the homework-student load and of the approval go to
 * handleError with a Bundle of the request arguments and an action name.
 */
package app.homework.selectstudent

import android.os.Bundle
import android.text.TextUtils
import app.network.api.ApiDelegate
import app.util.AppHelper
import app.util.SchedulerProvider
import co.valmera.app.R
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class StudentSelectionPresenterImpl<V : StudentSelectionView> @Inject constructor(
        dataManager: ApiDelegate,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), StudentSelectionPresenter<V> {
    /**
     * Shared by both loaders, so switching between them without reset continues from the other
     * loader's offset.
     */
    private var pageOffset: Int = 0
    private var hasMore: Boolean = true
    private var loading: Boolean = false
    private val pageSize = 20

    override fun getLoading(): Boolean {
        return loading
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun getHasMore(): Boolean {
        return hasMore
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    override fun loadStudentsByBatch(batchCode: String, reset: Boolean, query: String?) {
        // Without an attached view, nothing is requested and loading stays as it was.
        if (!isViewAttached)
            return
        view?.showPlaceholder()
        setLoading(true)
        // Reset happens before the request is built so that it uses offset 0.
        if (reset)
            resetPagination()
        // An empty query is sent as null.
        compositeDisposable.add(dataManager.getBatchStudents(dataManager.getAuthToken(),
                batchCode, AppHelper.TriState.YES.value, AppHelper.RequestStatus.CURRENT.value, pageSize, pageOffset, if (TextUtils.isEmpty(query)) null else query)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ studentListModel ->
                    if (!isViewAttached)
                        return@subscribe
                    view.showLoader()
                    setLoading(false)
                    // Example: 20 students move the offset from 0 to 20 and keep hasMore true. 7
                    // students set hasMore false and leave the offset unchanged.
                    if (studentListModel.studentsList.students.size < pageSize)
                        setHasMore(false)
                    else {
                        setHasMore(true)
                        pageOffset += pageSize
                    }
                    val itemList = studentListModel.studentsList.students
                    view.showStudents(reset, itemList)
                }, {
                    // Loading is cleared before the attach check, so after a failure it never
                    // stays true.
                    setLoading(false)
                    if (!isViewAttached)
                        return@subscribe
                    view.showLoader()
                    view.showErrorCode(R.string.error_loading)
                }))

    }

    override fun loadSubmittedStudents(hwId: Int, reset: Boolean, key: String?) {
        if (reset)
            resetPagination()
        setLoading(true)
        view.showPlaceholder()
        compositeDisposable.add(dataManager.getHomeworkStudents(
                dataManager.authToken,
                hwId, pageSize, pageOffset,
                if (TextUtils.isEmpty(key)) null else key,
                "submitted")
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ homeworkDetailModel ->
                    if (!isViewAttached)
                        return@subscribe
                    setLoading(false)
                    // When data or its students are missing, only the placeholder is replaced;
                    // hasMore and pageOffset keep their earlier values.
                    if (homeworkDetailModel.data == null || homeworkDetailModel.data!!.students == null) {
                        view.showLoader()
                        return@subscribe
                    }
                    val itemList = homeworkDetailModel.data!!.students!!
                    if (itemList.size < pageSize)
                        setHasMore(false)
                    else {
                        setHasMore(true)
                        pageOffset += pageSize
                    }
                    view.showLoader()
                    // The whole data object is passed on, not only the student list, together with
                    // the reset flag of this request.
                    view.showSubmittedStudents(reset, homeworkDetailModel.data)
                }, {
                    setLoading(false)
                    if (!isViewAttached)
                        return@subscribe
                    view.showLoader()
                    view.showErrorCode(R.string.error_loading)
                    // The Bundle repeats the request arguments under fixed keys, and handleError
                    // receives it with the action name "API_HW_STUDENTS".
                    val data = Bundle()
                    data.putInt("PARAM_HW_ID", hwId)
                    data.putString("PARAM_HW__STUDENT_SEARCH", key)
                    data.putBoolean("PARAM_STUDENT_CLEAR", reset)
                    handleError(it as? RetrofitException, data, "API_HW_STUDENTS")
                }))
    }

    fun resetPagination() {
        pageOffset = 0
        setHasMore(true)
    }


    /**
     * The selected list, the unselected list and the isAllSelected flag are sent together
     * unchanged. The server gets the same two-set shape whichever mode produced them.
     */
    override fun submitBulkApproval(hwId: Int, selectedItems: ArrayList<Int>, unselectedItems: ArrayList<Int>, isAllSelected: Boolean, sendSms: Int) {
        view.showPlaceholder()
        compositeDisposable.add(
                dataManager.bulkApproveHomework(
                        dataManager.getAuthToken(),
                        hwId,
                        buildApprovalParams(selectedItems, unselectedItems, isAllSelected, sendSms))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached)
                                return@subscribe
                            view.showLoader()
                            view.showSuccessMessage()
                        }, {
                            if (!isViewAttached)
                                return@subscribe
                            view.showLoader()
                            // On failure, handleError receives the id, both lists and the flag
                            // under fixed keys, with the action "API_BULK_APPROVE"; sendSms is not
                            // included.
                            val data = Bundle()
                            data.putInt("PARAM_HW_ID", hwId)
                            data.putIntegerArrayList("PARAM_SELECTED_STU", selectedItems)
                            data.putIntegerArrayList("PARAM_UNSELECTED_STU", unselectedItems)
                            data.putBoolean("PARAM_ALL_SELECT", isAllSelected)
                            handleError(it as? RetrofitException, data, "API_BULK_APPROVE")
                        })
        )


    }

    /**
     * Example: selected [3, 5], unselected empty, false and 1 give
     * {"selectedStudents":[3,5],"unselectedStudents":[],"isAllSelected":false,"sendSMS":1}.
     */
    fun buildApprovalParams(selectedStudents: ArrayList<Int>, unselectedStudents: ArrayList<Int>,
                            isAllSelected: Boolean, sendSms: Int): JsonObject {
        val params = JsonObject()
        val selected = JsonArray()
        for (id in selectedStudents) {
            selected.add(id)
        }
        val unselected = JsonArray()
        for (id in unselectedStudents) {
            unselected.add(id)
        }
        params.add("selectedStudents", selected)
        params.add("unselectedStudents", unselected)
        params.addProperty("isAllSelected", isAllSelected)
        params.addProperty("sendSMS", sendSms)
        return params
    }


}
