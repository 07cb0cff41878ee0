/*
 * Loads paged notice histories and announcements through ApiDelegate on the io scheduler and
 * publishes each result as a Resource on LiveData, handled on the ui scheduler. The success
 * handlers advance the paging state (pageSize, fetchedCount, hasMore), so a caller reads hasMore
 * and calls the load method again for the next page, calling resetPagination before starting over.
 * Failures go to base with a Bundle holding the batch code or course id, and handleSuccess reads
 * that key back under the same tag to repeat the request. The class also groups notices under date
 * headers and forwards the BaseView calls to base.
 */
package app.notice.history.ui

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.DateFormatUtils
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.notices.history.AnnouncementHistoryData
import co.valmera.app.data.model.notices.history.GetAnnouncementResponseModel
import co.valmera.app.data.model.notices.history.NoticeHistoryItem
import co.valmera.app.data.model.notices.history.NoticeHistoryModel
import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rebus.permissionutils.PermissionEnum

class NoticeHistoryViewModel  @Inject constructor(
    val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel,
    private val application: Application
):ViewModel(),BaseView {

    init {
        // Passes this instance to base through setListener before any of the calls below are
        // delegated to base.
        base.setListener(this)
    }

    /**
     * Tag attached to every error handed to handleError; handleSuccess reacts only to this tag.
     */
    private val apiTag = "Notice_History_API"
    /**
     * Bundle keys under which the failing request's batch code or course id travels with the
     * error.
     */
    private val batchCodeKey = "param_batch_code"
    private val courseIdKey = "param_course_id"

    /**
     * Page size and offset sent with every request; fetchedCount grows only after a full page.
     */
    private var pageSize = 10
    var fetchedCount = 0
    var searchQuery: String? = null
    var hasMore: Boolean = false
    /**
     * Exposed as a plain Java field; every result handler sets it back to false.
     */
    @JvmField
    var loading: Boolean = false

    private val announcementHistory = MutableLiveData<Resource<AnnouncementHistoryData>>()
    val announcementHistoryLiveData: LiveData<Resource<AnnouncementHistoryData>> get() = announcementHistory


    private val noticeHistoryItems = MutableLiveData<Resource<ArrayList<NoticeHistoryItem>>>()
    val noticeHistoryLiveData: LiveData<Resource<ArrayList<NoticeHistoryItem>>> get() = noticeHistoryItems

    private val actionStatus = MutableLiveData<Resource<Boolean>>()
    val actionStatusLiveData: LiveData<Resource<Boolean>> get() = actionStatus

    fun isCurrentUserId(tutorId:Int): Boolean{
        // Compares the tutor id against the value from getTutorId on the data manager; the
        // result is only as right as that value.
        return (tutorId == dataManager.getTutorId())
    }

    fun updateNotice(id:Int,status:Int,tutorId:Int){
        // Loading is posted first, but only tutor users send the request, so for other users
        // actionStatus stays at loading.
        actionStatus.value = Resource.loading()
        if(isTutorUser()){
            // Runs on the io scheduler and delivers to the ui scheduler, where the handlers post
            // their LiveData values.
            compositeDisposable.add(dataManager.updateAnnouncementReseller(dataManager.getAuthToken(),id,status,tutorId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    handleUpdateSuccess(it)
                },{
                    handleUpdateError(it)
                })
            )
        }
    }

    private fun handleUpdateSuccess(model: BaseResponseModel){
        loading = false
        actionStatus.value = Resource.success(true)
    }

    private fun handleUpdateError(e: Throwable){
        loading = false
        // A throwable that is not a RetrofitException becomes null here and is still reported as
        // an error.
        val error = e as? RetrofitException
        handleError(error,null,apiTag)
        actionStatus.value = Resource.error(RetrofitError(error))
    }

    fun resetPagination(){
        // Restores the first-page state, so the next load asks for offset 0 with page size 10.
        fetchedCount = 0
        pageSize = 10
        hasMore = false
        loading = false
    }

    fun loadNoticeHistory(batchCode:String){
        announcementHistory.value = Resource.loading()
        compositeDisposable.add(if(isTutorUser()){
            dataManager.getBatchAnnouncements(dataManager.getAuthToken(),batchCode,pageSize,fetchedCount,searchQuery)
        }else{
            // a sort order of -1 is sent as null
            dataManager.getStudentAnnouncements(dataManager.getAuthToken(),batchCode,pageSize,fetchedCount,searchQuery,if(dataManager.getSortOrder()!=-1) dataManager.getSortOrder() else null)
        }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ handleHistorySuccess(it) },{ handleHistoryError(batchCode,it) })
        )
    }

    private fun handleHistorySuccess(model: NoticeHistoryModel){
        loading = false
        model.data?.announcementData?.let {
            // A short page ends paging and leaves fetchedCount alone, while a full page moves the
            // offset. With pageSize 10, a page of 10 makes fetchedCount 10 and hasMore true; a
            // following page of 4 sets hasMore false and leaves fetchedCount at 10. A null list
            // changes neither value.
            if(it.size < pageSize)
                hasMore = false
            else{
                hasMore = true
                fetchedCount += it.size
            }
        }
        announcementHistory.value = Resource.success(model.data)
    }

    private fun handleHistoryError(batchCode:String?,e:Throwable){
        loading = false

        // The batch code travels with the error so handleSuccess can repeat this request.
        val bundle = Bundle()
        bundle.putString(batchCodeKey,batchCode)

        if(e !is  RetrofitException)
            // Any other throwable returns without posting, so announcementHistory keeps its
            // loading value.
            return
        handleError(e,bundle,apiTag)
        announcementHistory.value = Resource.error(RetrofitError(e))
    }

    fun formatTime(time:String?):String?{
        // Converts an ISO UTC timestamp with milliseconds to DateFormatUtils.dateFormat; section
        // titles and the date comparison in addDateHeaders both use this text.
        if (time == null)
            return null
        return DateFormatUtils.convertDateFromGmt(time,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",DateFormatUtils.dateFormat)
    }

    fun loadAnnouncements(courseId:Int){
        noticeHistoryItems.value = Resource.loading()
        compositeDisposable.add(dataManager.getAnnouncements(dataManager.getAuthToken(),courseId,pageSize,fetchedCount,searchQuery)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
            handleAnnouncementsSuccess(it)
        },{
            handleAnnouncementsError(courseId,it)
        })
        )
    }

    private fun handleAnnouncementsSuccess(model: GetAnnouncementResponseModel?) {
        loading = false
        // only a short page ends the pagination; a missing list keeps it open
        if(model?.announcementDataModel?.announcements?.size != null && model?.announcementDataModel?.announcements?.size!! < pageSize)
            hasMore = false
        else{
            hasMore = true
            model?.announcementDataModel?.announcements?.let {
                fetchedCount += it.size
            }
        }
        // A null model or list is posted as a successful null value.
        noticeHistoryItems.value = Resource.success(model?.announcementDataModel?.announcements)
    }

    private fun handleAnnouncementsError(courseId: Int,e:Throwable){
        loading = false

        val error = e as? RetrofitException

        val bundle = Bundle()
        bundle.putInt(courseIdKey,courseId)
        // The course id in the bundle is the key handleSuccess checks first, so it repeats
        // loadAnnouncements.
        handleError(error,bundle,apiTag)
        noticeHistoryItems.value = Resource.error(RetrofitError(error))
    }

    override fun handleSuccess(metadata: Bundle?, tag: String?) {
        // A reload uses the current fetchedCount, which a failed request did not advance, so the
        // same page is requested again. Metadata that is null or lacks both keys throws at the
        // non-null assertion.
        if(tag == apiTag){
            // a course's announcements kept their course id, a batch's history its batch code
            if (metadata?.containsKey(courseIdKey) == true) loadAnnouncements(metadata.getInt(courseIdKey))
            else loadNoticeHistory(metadata?.getString(batchCodeKey)!!)
            return
        }
    }

    // Puts a date header before the first notice and before every notice whose date differs from the one before it
    fun addDateHeaders(
        isTeacher: Boolean,
        prevItem: NoticeHistoryItem?,
        notices: ArrayList<NoticeHistoryItem>
    ): ArrayList<NoticeHistoryItem> {

        // prevItem is the last notice already shown, which lets a new page continue the previous
        // date; when it is null, the first notice always gets a header. If prevItem falls on the
        // same formatted date as notices[0], no header is added before notices[0].
        val filteredList: ArrayList<NoticeHistoryItem> = ArrayList()
        for (i in notices.indices) {

            var prev: NoticeHistoryItem? = notices[i]
            if (prevItem == null && i == 0) {
                filteredList.add(NoticeHistoryItem(notices[i].time, true))
                // For non-teachers, each input item's status is overwritten in place with -1,
                // which matches neither 0 nor 2 as checked by the adapter.
                if (!isTeacher) {
                    notices[i].status = -1
                }
                filteredList.add(notices[i])
            } else {
                if (i == 0)
                    prev = prevItem
                else
                    prev = notices[i - 1]
                // Dates are compared as formatTime text, so a null previous time against a dated
                // notice adds a header, while two null times do not.
                if (
                    formatTime(notices[i].time) != formatTime(prev?.time)
                )
                    filteredList.add(
                        NoticeHistoryItem(
                            notices[i].time,
                            true
                        )
                    )
                if (!isTeacher) {
                    notices[i].status = -1
                }
                filteredList.add(notices[i])
            }
        }
        return filteredList
    }

    /**
     * This member and the BaseView members after it forward to base unchanged.
     */
    override fun getPermissionArrayFor(vararg permissions: String): Array<PermissionEnum> {
        return base.getPermissionArrayFor(*permissions)
    }

    override fun isParentUser(): Boolean {
        return base.isParentUser()
    }

    override fun isTutorUser(): Boolean {
        return base.isTutorUser()
    }

    override fun handleError(error: RetrofitException?, metadata: Bundle?, tag: String?) {
        base.handleError(error, metadata, tag)
    }

    override fun getHelpVideos(): ArrayList<HelpVideoData> {
        return base.getHelpVideos()
    }

    override fun isGuestUser(): Boolean {
        return base.isGuestUser()
    }
}
