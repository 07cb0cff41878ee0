/*
 * Sends a broadcast. sendBroadcast builds one JSON body with buildBroadcastJson, posts it with the
 * data manager's auth token through createConversation, and handles the result on the ui
 * scheduler. On success it hides progress, reports the sent broadcast and refreshes the list. On
 * failure it hides progress and passes handleError a Bundle of the selections and the message.
 * Both outcomes act only while a view is attached, and the remaining overrides are small helpers
 * over attachment paths and per-name video progress.
 */
package app.chat.broadcast

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.network.api.ApiDelegate
import app.util.AppHelper
import app.util.AppUtils
import app.util.FileUtils
import app.util.SchedulerProvider
import co.valmera.app.data.model.chat.Message
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import javax.inject.Inject

class BroadcastPresenterImpl<V: BroadcastView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable
) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BroadcastPresenter<V> {

    /**
     * Inserts the segment after the first "upload/" by using indexOf + 7, the length of "upload/";
     * when that text is absent, indexOf gives -1 and the position passed is 6.
     */
    override fun getLocalizedString(fileUrl: String): String =
        AppUtils.insertAt(fileUrl,
            "w_300,h_300,e_blur:500/",fileUrl.indexOf("upload/")+7)

    /**
     * Moves the stored progress for this name forward by one, reading it with getVideoProgress and
     * writing it back with seekVideo.
     */
    override fun showText(attachmentName: String) {
        dataManager.seekVideo(attachmentName,
            dataManager.getVideoProgress(attachmentName)+1)
    }

    override val totalCount: Int
        get() = dataManager.caretakerTutorId

    /**
     * Keeps what follows the last '/', so "a/b.pdf" gives "b.pdf"; with no '/', lastIndexOf gives
     * -1 and the whole string is returned.
     */
    override fun getFileName(attachment: String): String =
        attachment.substring(attachment.lastIndexOf("/") + 1)


    override fun getNullPlaceholder(): String? = null

    /**
     * Returns the same per-name progress value that showText advances.
     */
    override fun getResourceId(attachmentName: String): Int =
        dataManager.getVideoProgress(attachmentName)

    /**
     * Keeps the dot, so "a/b.pdf" gives ".pdf"; with no '.' it gives an empty string.
     */
    override fun getFileExtension(attachment: String): String =
        FileUtils.getSuffixFrom(attachment)

    override fun sendBroadcast(
        courseIds: ArrayList<Int>,
        batchIds: ArrayList<Int>,
        userIds: ArrayList<Int>,
        appDownloadsIds: ArrayList<Int>,
        selectedList: ArrayList<ChatUser>,
        unselectedList: ArrayList<ChatUser>,
        allSelected: Boolean,
        message: Message,
        attachmentType: String
    ) {
        // buildBroadcastJson and createConversation run on the calling thread, and subscribeOn
        // moves only the subscription to io; the disposable is tracked with the presenter's
        // others.
        compositeDisposable.add(
            dataManager.createConversation(dataManager.authToken, buildBroadcastJson(courseIds,batchIds,userIds,appDownloadsIds,selectedList,unselectedList,allSelected,message, attachmentType))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (isViewAttached) {
                        mvpView.hideProgress()
                        mvpView.onBroadcastSent()
                        mvpView.refreshList()
                    }
                }, {
                    if (isViewAttached) {
                        mvpView.hideProgress()
                        // The Bundle carries the selected and unselected users, the all-selected
                        // flag and the message under param_ keys; an error that is not a
                        // RetrofitException reaches handleError as null.
                        val data = Bundle()
                        data.putParcelableArrayList("param_selected", selectedList)
                        data.putParcelableArrayList("param_unselected", unselectedList)
                        data.putBoolean("param_all_selected", allSelected)
                        data.putParcelable("param_message", message)
                        handleError(it as? RetrofitException, data, "Send_Broadcast_API")
                    }
                })
        )
    }

    /**
     * Every list becomes its own JSON array, and user lists contribute only their userId values.
     * Example: allSelected true with one unselected user whose userId is 5 gives "isAllSelected":
     * 1 and "unSelectedIds": [5].
     */
    fun buildBroadcastJson(
        courseIds: ArrayList<Int>,
        batchIds: ArrayList<Int>,
        userIds: ArrayList<Int>,
        userDownloadsAppIds: ArrayList<Int>,
        selectedList: ArrayList<ChatUser>,
        unselectedList: ArrayList<ChatUser>,
        allSelected: Boolean,
        messageDetails: Message,
        attachmentType: String
    ): JsonObject {
        val participantList = JsonArray()
        selectedList.forEach { participantList.add(it.userId) }

        val unSelectedIds = JsonArray()
        unselectedList.forEach { unSelectedIds.add(it.userId) }

        val batchIdsArray = JsonArray()
        batchIds.forEach { batchIdsArray.add(it) }

        val courseIdsArray = JsonArray()
        courseIds.forEach { courseIdsArray.add(it) }

        val userTypesArray = JsonArray()
        // The userIds argument is written under the "userTypes" key.
        userIds.forEach { userTypesArray.add(it) }

        val userDownloadAppArray = JsonArray()
        userDownloadsAppIds.forEach { userDownloadAppArray.add(it) }

        // "type" is always present; the URL and the text are added only when non-empty, and
        // attachmentType only when a URL is present too, so an empty URL drops any attachmentType.
        val messageDetailJson = JsonObject().apply {
            addProperty("type", messageDetails.messageType)
            if (!TextUtils.isEmpty(messageDetails.attachmentUrl)) {
                addProperty("attachmentUrl", messageDetails.attachmentUrl)
                if (!TextUtils.isEmpty(attachmentType)) {
                    addProperty("attachmentType", attachmentType)
                }
            }
            if (!TextUtils.isEmpty(messageDetails.message)) {
                addProperty("message", messageDetails.message)
            }
        }

        val json = JsonObject().apply {
            addProperty("conversationType", AppHelper.ChatType.BROADCAST.value)
            add("participantList", participantList)
            add("unSelectedIds", unSelectedIds)
            add("batchIds", batchIdsArray)
            add("courseIds", courseIdsArray)
            add("userTypes", userTypesArray)
            add("appDownloads", userDownloadAppArray)
            addProperty("isAllSelected", if (allSelected) 1 else 0)
            add("messageDetails", messageDetailJson)
        }
        // Logs the whole payload, message text included, at debug level.
        Log.d("CHECK ON", "getBroadcastJson: $json")
        return json
    }
}
