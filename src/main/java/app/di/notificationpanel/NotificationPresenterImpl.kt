/*
 * Loads notifications one page at a time through the data manager's RxJava calls and marks them
 * read. Paging state (offset, page size, a has-more flag and a loading flag) lives in this
 * presenter. Requests run on the io scheduler and results arrive on the ui scheduler, and the view
 * is only touched while it is attached. A failure other than a 406 goes to handleError with an
 * identifier and a Bundle of the call's arguments, which handleSuccess uses to run that call
 * again.
 */
package app.di.notificationpanel

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.notifications.NotificationData
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection
import javax.inject.Inject

class NotificationPresenterImpl<V : NotificationView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    NotificationPresenter<V> {

    /**
     * Offset of the next page to request; it grows by pageSize after each full page and goes back
     * to 0 in resetPagination.
     */
    private var offset: Int = 0
    /**
     * Exposed through isLoading; loadNotifications sets it to true when a request starts.
     */
    private var loading: Boolean = false
    private var pageSize: Int = 20
    /**
     * Becomes false once a page comes back shorter than pageSize.
     */
    private var hasMore = true

    companion object {
        /**
         * Identifiers passed to handleError and matched in handleSuccess to choose which call to
         * repeat.
         */
        const val API_GET_NOTIFICATION_DATA = "API_GET_NOTIFICATION_DATA"
        const val API_MARK_ALL_AS_READ = "API_MARK_ALL_AS_READ"
        const val API_MARK_AS_READ = "API_MARK_AS_READ"

        const val PARAM_TYPE = "PARAM_TYPE"
        const val PARAM_TO_CLEAR = "PARAM_TO_CLEAR"
        const val PARAM_NOTIFICATION_ID = "PARAM_NOTIFICATION_ID"
    }

    /**
     * The user id is read from dataManager.getUserType() on every access.
     */
    override fun getUserId(): Int = dataManager.getUserType()

    override val hasMoreItems: Boolean
        get() = hasMore

    override fun isLoading(): Boolean = loading

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    override fun setRefreshing(refreshing: Boolean) {
        loading = refreshing
    }

    /**
     * Restarts paging from the first page; loadNotifications calls it when toClear is true.
     */
    fun resetPagination() {
        offset = 0
        setHasMore(true)
    }

    /**
     * Example with pageSize 20: a first call with toClear true requests offset 0. A reply of 20
     * items moves offset to 20 and keeps hasMore true. A reply of 7 sets hasMore false and leaves
     * offset unchanged.
     */
    override fun loadNotifications(toClear: Boolean, type: String?) {
        getView().showPlaceholder()
        setRefreshing(true)
        if (toClear) {
            resetPagination()
        }
        // A sortOrder of -1 is sent as null, and any other value is sent as it is. A null type
        // becomes the text "null" through toString before it is lowercased.
        compositeDisposable.add(
            dataManager.getNotifications(
                dataManager.authToken,
                pageSize,
                offset,
                type.toString().lowercase(),
                if (dataManager.sortOrder == -1) null else dataManager.sortOrder
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ notificationdata ->
                    if (isViewAttached) {
                        // Both nested lists are asserted non-null, so a reply without them throws
                        // a NullPointerException here.
                        val notificationResponseList: ArrayList<NotificationData> = notificationdata.notificationResponse!!.notificationResponseList!!
                        if (notificationResponseList.size < pageSize) {
                            setHasMore(false)
                        } else {
                            setHasMore(true)
                            offset += pageSize
                        }

                        // The placeholder shown at the start is replaced by the loader on both the
                        // success and the error path.
                        getView().showLoader()
                        getView().showNotifications(toClear, notificationdata.notificationResponse)
                    }
                }, { throwable ->
                    if (isViewAttached) {
                        getView().showLoader()
                        // Any other throwable becomes null. The safe call then yields null, which
                        // is not 406, so such failures are still shown and passed to handleError
                        // with a null exception.
                        val exception: RetrofitException? = if (throwable is RetrofitException) throwable else null
                        // A 406 response is not reported
                        if (exception?.getCode() != HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                            getView().showError()
                            // Stores type and toClear so handleSuccess can repeat this exact
                            // request.
                            var bundle = Bundle()
                            bundle.putString(PARAM_TYPE, type)
                            bundle.putBoolean(PARAM_TO_CLEAR, toClear)
                            handleError(exception, bundle, API_GET_NOTIFICATION_DATA)
                        }
                    }
                })
        )
    }

    /**
     * On success, reloads the first page of the RECEIVED type and clears the current list.
     */
    override fun markAllAsRead() {
        getView().showPlaceholder()
        compositeDisposable.add(
            dataManager.markNotificationsRead(dataManager.authToken)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ baseData ->
                    if (isViewAttached) {
                        getView().showLoader()
                        loadNotifications(true, "RECEIVED")
                    }
                }) { throwable ->
                    if (isViewAttached) {
                        getView().showLoader()
                        val exception: RetrofitException? = if (throwable is RetrofitException) throwable else null
                        // A 406 response is not reported
                        if (exception?.getCode() != HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                            val bundle = Bundle()
                            handleError(exception, bundle, API_MARK_ALL_AS_READ)
                        }
                    }
                },
        )
    }

    /**
     * notificationId must not be null; the !! throws before any request is made.
     */
    override fun markAsRead(notificationId: String?) {
        getView().showPlaceholder()
        compositeDisposable.add(
            dataManager.updateNotification(dataManager.authToken, notificationId!!)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ baseData ->
                    if (isViewAttached) {
                        // Success only swaps in the loader; the list itself is not reloaded here.
                        getView().showLoader()
                    }
                }, { throwable ->
                    if (isViewAttached) {
                        getView().showLoader()
                        val exception: RetrofitException? = if (throwable is RetrofitException) throwable else null
                        // A 406 response is not reported
                        if (exception?.getCode() != HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                            var bundle = Bundle()
                            bundle.putString(PARAM_NOTIFICATION_ID, notificationId)
                            handleError(exception, bundle, API_MARK_AS_READ)
                        }
                    }
                })
        )
    }

    /**
     * Unknown identifiers are ignored. The two calls that need saved arguments do nothing when the
     * bundle is null.
     */
    override fun handleSuccess(saveStateBundle: Bundle?, identifier: String?) {
        when (identifier) {
            API_GET_NOTIFICATION_DATA -> {
                if (saveStateBundle != null) {
                    loadNotifications(
                        saveStateBundle.getBoolean(PARAM_TO_CLEAR),
                        saveStateBundle.getString(PARAM_TYPE)
                    )
                }
            }

            API_MARK_ALL_AS_READ -> {
                markAllAsRead()
            }

            API_MARK_AS_READ -> {
                if (saveStateBundle != null) {
                    markAsRead(saveStateBundle.getString(PARAM_NOTIFICATION_ID))
                }
            }
        }
    }
}
