/*
 * Loads a course's content list page by page and sends course, device and purchase requests
 * through the data manager, running each on the io scheduler and handling its result on the ui
 * scheduler. Every request is added to the shared composite disposable, and its result goes to a
 * companion handler that takes the presenter as target and returns at once if the view has
 * detached. Paging state lives in the presenter and only a successful content load moves it
 * forward. When a request fails, its handler saves the arguments in a Bundle under a type key, and
 * handleSuccess reads that Bundle back to send the same request again.
 */
package app.course.content

import android.os.Build
import android.os.Bundle
import app.content.dao.ContentItem
import app.network.api.ApiDelegate
import app.util.AppHelper
import app.util.ErrorLogger
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.content.GetBatchContentModel
import co.valmera.app.data.model.videostore.overview.SubscribeCartResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ContentListPresenter<V : ContentListView>
@Inject
constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    ContentPresenter<V> {

    /**
     * Offset for the next fetch. It grows by pageSize after each full page and goes back to 0 only
     * through resetPage.
     */
    private var pageOffset: Int = 0
    /**
     * Passed unchanged to every content request, so a new value takes effect only on the next
     * fetch.
     */
    private var searchText: String? = null
    /**
     * Set at the start of fetchContent and cleared by its success or error handler. isLoading()
     * exposes it.
     */
    private var isLoading: Boolean = false
    private val pageSize: Int = 20
    /**
     * Cleared when a page comes back with fewer than pageSize items.
     */
    private var hasNextPage: Boolean = true


    override fun setSearchText(searchText: String?) {
        this.searchText = searchText
    }

    /**
     * A failure passes all four ids to onCourseEventError so the event can be sent again later.
     * The body builder takes folderId first, unlike this method's argument order.
     */
    override fun postCourseEvent(courseId: Int, contentId: Int, contentType: Int, folderId: Int) {
        compositeDisposable.add(
            dataManager.addEvent(
                dataManager.getAuthToken(),
                courseId,
                buildCourseEventBody(folderId, contentId, contentType)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onCourseEventSent(this, it) },
                    { onCourseEventError(this, courseId, folderId, contentId, contentType, it) }
                ))
    }

    /**
     * Posts the ids together with the device model from Build.MODEL. Both outcome handlers have
     * empty bodies, so neither success nor failure reaches the view.
     */
    override fun registerDeviceView(courseId: Int, contentId: Int, contentType: Int) {
        val requestParams = JsonObject().apply {
            addProperty("courseId", courseId)
            addProperty("contentId", contentId)
            addProperty("deviceName", Build.MODEL)
            addProperty("contentType", contentType)
        }

        compositeDisposable.add(
            dataManager.postOfflineActivity(dataManager.getAuthToken(), requestParams)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onDeviceEventSent(it) },
                    { onDeviceEventError(it) }
                ))
    }

    fun buildCourseEventBody(folderId: Int, contentId: Int, contentType: Int): JsonObject {
        return JsonObject().apply {
            addProperty("folderId", folderId)
            addProperty("contentId", contentId)
            addProperty("contentType", contentType)
        }
    }

    /**
     * Sets the loading flag and shows the placeholder before the request starts. A folderId of -1
     * means no folder filter and is sent as null. isFreeContent is sent only when it equals 1, so
     * 0 and null both become null. The request uses the current pageOffset and searchText, so a
     * fresh list needs resetPage first. The error handler gets the original folderId and flag, so
     * a replay maps them again.
     */
    override fun fetchContent(folderId: Int, courseId: Int?, isFreeContent: Int?) {
        this.isLoading = true
        getView().showPlaceholder()
        val finalFolderId = if (folderId == -1) null else folderId
        val finalIsFreeContent = if (isFreeContent == 1) isFreeContent else null
        compositeDisposable.add(
            dataManager.getBatchContent(
                dataManager.getAuthToken(),
                finalFolderId,
                pageSize,
                pageOffset,
                searchText,
                courseId,
                finalIsFreeContent
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onContentLoaded(this, it) },
                    { onContentError(this, folderId, courseId, isFreeContent, it) }
                ))
    }
    
    companion object {
        /**
         * With pageSize 20, a page of 20 items at offset 0 sets hasNextPage and moves the offset
         * to 20. A page of 7 clears hasNextPage and leaves the offset where it was.
         */
        fun onContentLoaded(target: ContentListPresenter<*>, model: GetBatchContentModel) {
            if (!target.isViewAttached()) return
            target.isLoading = false
            target.getView().showLoader()

            // Both the batch model and its list must be non-null, or the !! operator throws here.
            val list = model.batchContentModel!!.contentList!!
            target.hasNextPage = (list.size >= target.pageSize)
            if (target.hasNextPage) {
                target.pageOffset += target.pageSize
            }
            target.getView().showContent(model.batchContentModel)
        }

        /**
         * A RetrofitException with code 406 shows its message directly. Any other error goes to
         * handleError with the request arguments; an error that is not a RetrofitException is
         * passed as null.
         */
        fun onContentError(target: ContentListPresenter<*>, folderId: Int, courseId: Int?, isFreeContent: Int?, error: Throwable) {
            if (!target.isViewAttached()) return
            
            target.isLoading = false
            target.getView().showLoader()

            val appError = error as? RetrofitException
            if (appError != null && appError.code == 406) {
                target.getView().showError(appError.errorMessage)
            } else {
                val params = Bundle()
                params.putInt("PARAM_FOLDER_ID", folderId)
                // Nullable arguments are stored only when present, so handleSuccess can use
                // containsKey to tell them apart and restore null.
                courseId?.let { params.putInt("PARAM_COURSE_ID", it) }
                isFreeContent?.let { params.putInt("PARAM_IS_FREE_CONTENT", it) }
                target.handleError(appError, params, "API_GET_CONTENT")
            }
        }

        fun onCourseEventSent(target: ContentListPresenter<*>, model: BaseResponseModel) {
            if (!target.isViewAttached()) return
        }

        /**
         * Stores the ids under the keys that the API_POST_COURSE_EVENT branch of handleSuccess
         * reads back.
         */
        fun onCourseEventError(target: ContentListPresenter<*>, courseId: Int, folderId: Int, contentId: Int, contentType: Int, error: Throwable) {
            if (!target.isViewAttached()) return
            
            val params = Bundle()
            params.putInt("PARAM_COURSE_ID", courseId)
            params.putInt("PARAM_FOLDER_ID", folderId)
            params.putInt("PARAM_CONTENT_ID", contentId)
            params.putInt("PARAM_CONTENT_TYPE", contentType)
            target.handleError(error as? RetrofitException, params, "API_POST_COURSE_EVENT")
        }

        /**
         * Saves the selected state key and name as session keys only when setAsDefault is true,
         * then tells the view the purchase finished.
         */
        fun onPurchaseSuccess(target: ContentListPresenter<*>, setAsDefault: Boolean, selectedStateKey: String?, selectedState: String, model: SubscribeCartResponseModel) {
            if (!target.isViewAttached()) return
            target.getView().showLoader()
            if (setAsDefault) target.getDataManager().setSessionKeys(selectedStateKey, selectedState)
            target.getView().onPurchaseComplete()
        }

        /**
         * Saves every purchase argument so that handleSuccess can call purchaseCourse again with
         * the same values.
         */
        fun onPurchaseError(target: ContentListPresenter<*>, orderId: String, razorpayTransactionId: String, amount: Long, setAsDefault: Boolean, selectedState: String, selectedStateKey: String?, error: Throwable) {
            if (!target.isViewAttached()) return
            target.getView().showLoader()
            
            val params = Bundle()
            params.putString("PARAM_ORDER_ID", orderId)
            params.putString("PARAM_TRANSACTION_ID", razorpayTransactionId)
            params.putLong("PARAM_AMOUNT", amount)
            params.putBoolean("PARAM_SET_DEF", setAsDefault)
            params.putString("PARAM_SELECTED_STATE_NAME", selectedState)
            params.putString("PARAM_SELECTED_STATE_KEY", selectedStateKey)
            target.handleError(error as? RetrofitException, params, "API_PURCHASE_COURSE")
        }

        fun onDeviceEventSent(model: BaseResponseModel?) {
        }

        fun onDeviceEventError(error: Throwable?) {
        }
    }

    override fun hasNextPage(): Boolean {
        return this.hasNextPage
    }

    override fun isLoading(): Boolean {
        return this.isLoading
    }

    /**
     * Resets only the offset. hasNextPage and searchText keep their current values.
     */
    override fun resetPage() {
        pageOffset = 0
    }

    override fun removeDownload(id: String) {
        dataManager.deleteItem(id)
    }

    override fun downloadContentOffline(model: ContentBaseModel, contentId: Int, message: String?) {
        dataManager.insertItem(toDownloadModel(model, contentId 
            , message))
    }

    override fun getSearchText(): String? {
        return this.searchText
    }

    override fun getDownloadProgress(id: String): Int {
        return dataManager.countByCourse(id)
    }

    fun toDownloadModel(model: ContentBaseModel, contentId: Int, message: String?): ContentItem {
        // Parses the model's duration text. If parsing throws, the model's millisecond value is
        // used instead.
        val duration = try {
            ErrorLogger.parseDuration(model.duration)
        } catch (ex: Exception) {
            model.durationInMiliSecond
        }
        // A null status becomes -1, and the type argument is the video content type.
        val contentItem = ContentItem(
            model.id.toString(),
            model.name,
            model.description,
            model.status ?: -1,
            AppHelper.ContentType.VIDEO.value.toString(),
            model.url,
            contentId,
            model.vidKey,
            duration,
            model.courseName,
            model.expiryDate,
            0,
            0L
        )
        contentItem.host = model.host
        contentItem.expiryDate = model.lastSeek
        contentItem.downloadStatus = model.videoCountAvailable ?: -1
        contentItem.startTime = model.videoDurationAvailable
        contentItem.endTime = model.videoMaxDuration
        contentItem.progress = model.videoMaxCount
        // A videoMaxCount of -1 gives 0 and any other value gives 1; for example, 5 gives 1.
        contentItem.numOfflineDuration =
            if (model.videoMaxCount == -1) 0 else 1
        // The same mapping applied to videoMaxDuration: -1L gives 0, and any other value gives 1.
        contentItem.numOfflineViews =
            if (model.videoMaxDuration == -1L) 0 else 1
        contentItem.encrypted = model.securedDownloads
        contentItem.quality = -1
        contentItem.bytesDownloaded = -1L
        contentItem.title = "-1"
        contentItem.thumbnailUrl = "-1"
        contentItem.manifestUrl = "-1"
        contentItem.licenseUrl = "-1"
        // When a message is given, the item gets the document type in category, the message in
        // errorMessage and the outside-app PDF flag in offlineViewCount. Without a message, these
        // three fields are not assigned here.
        if (message != null) {
            contentItem.errorMessage = message
            contentItem.category = AppHelper.ContentType.DOCUMENT.value.toString()
            contentItem.offlineViewCount = model.isAllowOutSideAppPdfDownload
        }
        return contentItem
    }

    /**
     * Sends again the request named by type, using the arguments saved by the matching error
     * handler. A null or unknown type does nothing. The content branch requires params, while the
     * other two branches skip when params is null.
     */
    override fun handleSuccess(params: Bundle?, type: String?) {
        if (type != null) {
            when (type) {
                "API_GET_CONTENT" -> {
                    val folderId = params!!.getInt("PARAM_FOLDER_ID")
                    val courseId = if (params.containsKey("PARAM_COURSE_ID")) {
                        params.getInt("PARAM_COURSE_ID")
                    } else null
                    val isFreeContent = if (params.containsKey("PARAM_IS_FREE_CONTENT")) {
                        params.getInt("PARAM_IS_FREE_CONTENT")
                    } else null
                    fetchContent(folderId, courseId, isFreeContent)
                }
                "API_POST_COURSE_EVENT" -> {
                    if (params != null) {
                        // Sends the course event again with the saved arguments
                        postCourseEvent(
                            params.getInt("PARAM_COURSE_ID"),
                            params.getInt("PARAM_CONTENT_ID"),
                            params.getInt("PARAM_CONTENT_TYPE"),
                            params.getInt("PARAM_FOLDER_ID")
                        )
                    }
                }
                "API_PURCHASE_COURSE" -> {
                    if (params != null) {
                        // Missing strings default to an empty string, while selectedStateKey can
                        // stay null because onPurchaseSuccess accepts null.
                        val orderId = params.getString("PARAM_ORDER_ID", "")
                        val razorpayTransactionId = params.getString("PARAM_TRANSACTION_ID", "")
                        val amount = params.getLong("PARAM_AMOUNT")
                        val setAsDefault = params.getBoolean("PARAM_SET_DEF")
                        val selectedState = params.getString("PARAM_SELECTED_STATE_NAME", "")
                        val selectedStateKey = params.getString("PARAM_SELECTED_STATE_KEY")
                        purchaseCourse(orderId, razorpayTransactionId, amount, setAsDefault, selectedState, selectedStateKey)
                    }
                }
            }
        }
    }

    /**
     * Shows the placeholder, then submits the cart. Success and failure both call showLoader on
     * the view before anything else.
     */
    fun purchaseCourse(orderId: String, razorpayTransactionId: String, amount: Long, setAsDefault: Boolean, selectedState: String, selectedStateKey: String?) {
        getView().showPlaceholder()
        compositeDisposable.add(
            dataManager.subscribeCart(dataManager.getAuthToken(), buildPurchaseBody(orderId, razorpayTransactionId, amount, selectedState))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onPurchaseSuccess(this, setAsDefault, selectedStateKey, selectedState, it) },
                    { onPurchaseError(this, orderId, razorpayTransactionId, amount, setAsDefault, selectedState, selectedStateKey, it) }
                ))
    }

    /**
     * isCouponApplied is always sent as 0.
     */
    fun buildPurchaseBody(orderId: String, paymentTransactionId: String, totalAmount: Long, state: String): JsonObject {
        return JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("paymentTransactionId", paymentTransactionId)
            addProperty("totalAmount", totalAmount)
            addProperty("state", state)
            addProperty("isCouponApplied", 0)
        }
    }
}
