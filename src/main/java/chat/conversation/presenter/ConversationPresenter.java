/*
 * Presenter for a chat window. It turns view actions into REST calls through the data manager and
 * handles each result in the private callbacks near the end. Those callbacks update the view and
 * sometimes start another load: a conversation refetch after an update or deletion, or a
 * first-page message load after a conversation is created or found. Failed calls pass a Bundle of
 * their arguments and a tag to handleError, and handleSuccess maps most of those tags back to the
 * method that sent the request. The shared state is the conversation, the current participant and
 * the paging flags hasMoreMessages and isLoading, which loadMessages and its two callbacks keep in
 * step.
 */
package chat.conversation.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import app.network.api.ApiDelegate;
import app.inject.payactivity.ViewUtilsKt;
import app.presenter.callbacks.TripleStringCallback;
import app.util.AppHelper;
import app.util.AppUtils;
import app.util.AttachmentDownloader;
import app.util.DateFormatUtils;
import app.util.FileUtils;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.chat.CreateConversationResponse;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chatV2.ChatUser;
import co.valmera.app.data.model.chatV2.Conversation;
import co.valmera.app.data.model.chatV2.ConversationMessagesResponse;
import co.valmera.app.data.model.chatV2.ConversationModelV2;
import co.valmera.app.data.model.chatV2.MessageStatus;
import co.valmera.app.data.model.chatV2.MessageV2;
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel;
import co.valmera.app.data.model.chatV2.ReportAbusiveChat;
import co.valmera.app.data.model.chatV2.ReportConversationModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Every data manager call subscribes on the io scheduler, is observed on the ui scheduler and is
 * added to the CompositeDisposable from BasePresenter. Each Rx callback checks isViewAttached
 * first, because a response can arrive after the view is gone.
 */
public class ConversationPresenter<V extends ReportChatView> extends BasePresenter<V> implements ChatWindowView<V> {

    /**
     * The shown code never reads pageSize or messageOffset. Paging goes by the last message id
     * passed to loadMessages.
     */
    public int pageSize = 100;
    public int messageOffset = 0;
    /**
     * Starts true. It turns false when a fetched page holds no messages and back to true on a
     * non-empty page. While it is false, only a refresh call to loadMessages gets through, since a
     * refresh resets it first.
     */
    public boolean hasMoreMessages= true;
    /**
     * Set by loadMessages before its request and cleared by onMessagesFetched and
     * handleMessagesFetchError.
     */
    public boolean isLoading= false;
    public boolean isRefreshing= false;

    /**
     * Only setConversation assigns this. sendMessage and uploadFile read it through
     * getConversation, and isGroupChat reads it directly; no response handler here writes it.
     */
    public Conversation conversation;
    public ArrayList<DbMessage> messages;
    /**
     * Set through setParticipant. sendMessage puts its user id into participantList, or -1 when it
     * is null.
     */
    public DbParticipant currentParticipant;

    /**
     * The dependencies arrive by injection and go straight to BasePresenter, which supplies
     * getDataManager, getSchedulerProvider and getCompositeDisposable for the calls below.
     */
    @Inject
    public ConversationPresenter(ApiDelegate dataManager,
                                   SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadMessages(boolean refresh, String conversationId, String messageId) {
        // A null id ends the call before any state changes, so isLoading and hasMoreMessages keep
        // their values.
        if (conversationId == null) {
            return;
        }
        // A refresh starts paging over, so an earlier empty page no longer blocks it.
        if (refresh) {
            hasMoreMessages = true;
        }
        // A call is skipped while a load is running or when no more pages are known. A refresh
        // is not blocked by a load that is already running.
        if ((!refresh && isLoading) || !hasMoreMessages) {
            return;
        }
        // The flag is set before the request, so a second non-refresh call made while this one
        // runs stops at the check above.
        setLoading(true);
        if (isViewAttached()) getView().showPlaceholder();
        // checkConversation and onConversationStarted pass a null messageId with refresh true. The
        // refresh flag travels to onMessagesFetched or to the error handler, which stores it for a
        // retry.
        getCompositeDisposable().add(getDataManager()
                .getConversationMessages(getDataManager().getAuthToken(), conversationId, messageId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui()).subscribe(response -> onMessagesFetched(refresh, response),
                        throwable -> handleMessagesFetchError(refresh, conversationId, messageId, throwable)));
        }

    /**
     * 7 is the length of "upload/", so the insert position lands just past that slash. indexOf
     * finds only the first occurrence.
     */
    @Override
    public String blurImageUrl(String lastMessage) {
        // inserts a blur transformation right after the "upload/" segment of the url
        return AppUtils.insertAt(lastMessage, "w_300,h_300,e_blur:500/", lastMessage.indexOf("upload/") + 7);
    }

    @Override
    public void leaveConversation(String conversationId){
        // When isInputValid is false, the submit control is disabled, the
        // internet_connection_error string goes to showTabIndex and no request is sent.
        // updateMute, updateConversation and deleteMessages use the same guard.
        if (!getView().isInputValid()) {
            getView().setSubmitEnabled(false);
            getView().showTabIndex(R.string.internet_connection_error);
            return;
        }
        if (isViewAttached()) getView().showPlaceholder();
        // On success, onActionCompleted closes the screen. On failure, the id is kept under the
        // Leave_Conversation_API tag, which has no case in handleSuccess.
        getCompositeDisposable().add(getDataManager()
                .leaveConversation(getDataManager().getAuthToken(), buildConversationIdParams(conversationId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> onActionCompleted(model)
                        , throwable -> handleLeaveConversationError(conversationId, throwable)));
    }

    /**
     * Builds the body that leaveConversation sends, for example {"_conversationId":"c1"}.
     */
    public final JsonObject buildConversationIdParams(String conversationId) {
        JsonObject params = new JsonObject();
        params.addProperty("_conversationId", conversationId);
        return params;
    }


    @Override
    public void updateMute(String conversationId, int reportReason) {
        if (!getView().isInputValid()) {
            getView().setSubmitEnabled(false);
            getView().showTabIndex(R.string.internet_connection_error);
            return;
        }
        if (isViewAttached()) getView().showPlaceholder();

        // Type 4 makes reportReason go out as isMute, for example
        // {"_conversationId":"c1","isMute":1}. Success lands in onPermissionUpdated, which applies
        // update 4 and reloads the conversation.
        getCompositeDisposable().add(getDataManager()
                .updateChatPermissions(getDataManager().getAuthToken(),
                        buildUpdateConversationParams(conversationId, reportReason, 4))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> onPermissionUpdated(reportReason, conversationId, model),
                        throwable -> handlePermissionUpdateError(conversationId, reportReason, throwable)));

    }

    @Override
    public void updateConversation(String conversationId, int action, int type) {
        if (!getView().isInputValid()) {
            getView().setSubmitEnabled(false);
            getView().showTabIndex(R.string.internet_connection_error);
            return;
        }
        if (isViewAttached()) getView().showPlaceholder();

        // The type selects the JSON key and also reaches onConversationUpdated, where type 1 skips
        // the reload. The success callback takes type and then action, and the error callback
        // takes action and then type, matching their parameter lists.
        getCompositeDisposable().add(getDataManager()
                .updateConversation(getDataManager().getAuthToken(),
                        buildUpdateConversationParams(conversationId, action, type))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> onConversationUpdated(type, action, conversationId, model),
                        throwable -> handleUpdateConversationError(conversationId, action, type, throwable)));
    }

    // the json key that carries the value depends on the update type
    public final JsonObject buildUpdateConversationParams(String conversationId, int value, int json) {
        // Types 1 to 5 pick deleteConversation, messageId, clearConversation, isMute or
        // replyStatus. Any other type, such as the -1 default read in handleSuccess, leaves only
        // _conversationId. Example: (c1, 1, 3) gives
        // {"_conversationId":"c1","clearConversation":1}.
        JsonObject params = new JsonObject();
        params.addProperty("_conversationId", conversationId);
        switch (json) {
            case 1:
                params.addProperty("deleteConversation", value);
                break;
            case 2:
                params.addProperty("messageId", value);
                break;
            case 3:
                params.addProperty("clearConversation", value);
                break;
            case 4:
                params.addProperty("isMute", value);
                break;
            case 5:
                params.addProperty("replyStatus", value);
                break;
        }
        return params;
    }

    /**
     * Sends the message into the conversation the window shows (a group, or a chat opened from the
     * list); with none yet, creates the conversation with the current participant (setParticipant),
     * the first message going in the same request.
     */
    @Override
    public void sendMessage(String mediaPath, String mediaUrl, MessageV2 pendingMessage, int conversationSource, int conversationSourceId) {
        // This is the same guard as the other senders, except that it also calls clearInput when
        // isInputValid is false.
        if (!getView().isInputValid()) {
            getView().setSubmitEnabled(false);
            getView().clearInput();
            getView().showTabIndex(R.string.internet_connection_error);
            return;
        }
        if (isViewAttached()) getView().showPlaceholder();
        Conversation shown = getConversation();
        // The participant id is -1 when setParticipant has supplied none. mediaPath becomes the
        // message text inside messageDetails.
        JsonObject params = buildStartConversationParams(getParticipant() != null ? getParticipant().getUserId() : -1, mediaPath, mediaUrl, conversationSource, conversationSourceId);
        // With a known conversation id, the create body turns into a send body. participantList is
        // dropped, and _conversationId plus the shown conversationType are added; Gson replaces
        // the 1 the builder wrote. Example: conversation c1 of type 2 with text "hi" gives
        // {"conversationType":2,"messageDetails":{"type":1,"message":"hi"},"_conversationId":"c1"}.
        if (shown != null && shown.getConversationId() != null) {
            params.remove("participantList");
            params.addProperty("_conversationId", shown.getConversationId());
            params.addProperty("conversationType", shown.getConversationType());
        }
        // New and existing conversations both go through createConversation. pendingMessage is not
        // sent in the request; it is held for the success callback, which stamps it with the
        // returned id.
        getCompositeDisposable().add(getDataManager()
                .createConversation(getDataManager().getAuthToken(), params)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onConversationStarted(pendingMessage, response)
                        , throwable -> handleStartConversationError(mediaPath, conversationSource, conversationSourceId, throwable)));
    }

    /**
     * With source -1, both conversationSource and conversationSourceId are left out, so the last
     * argument is ignored. messageDetails is added only for a non-empty mediaPath. Example: (42,
     * "hi", null, -1, -1) gives
     * {"conversationType":1,"participantList":[42],"messageDetails":{"type":1,"message":"hi"}}.
     */
    public final JsonObject buildStartConversationParams(int participantId, String mediaPath, String mediaUrl , int source, int conversationId) {
        JsonObject params = new JsonObject();
        params.addProperty("conversationType", 1);
        JsonArray jsonArray =  new JsonArray();
        jsonArray.add(participantId);
        params.add("participantList", jsonArray);
        if (source != -1) params.addProperty("conversationSource", source);
        if (source != -1) params.addProperty("conversationSourceId", conversationId);
        if(ViewUtilsKt.isNotEmpty(mediaPath)) {
            JsonObject chatMessageParams = new JsonObject();
            if(ViewUtilsKt.isNotEmpty(mediaUrl)) {
                chatMessageParams.addProperty("attachmentUrl", mediaUrl);
                // attachmentType is whatever FileUtils.getSuffixFrom returns for the url, the same
                // helper getFileExtension and getAttachmentUrlExtension use.
                String type = FileUtils.getSuffixFrom(mediaUrl);
                chatMessageParams.addProperty("attachmentType", type);
                chatMessageParams.addProperty("type", 2);
            } else {
                chatMessageParams.addProperty("type", 1);
            }
            chatMessageParams.addProperty("message", mediaPath);
            params.add("messageDetails", chatMessageParams);
        }
        return params;
    }

    @Override
    public void openAttachment(MessageV2 message) {
        // The lookup goes in order: first a local path on the message, then a path stored for its
        // message id through getSavedAttachmentPath, then the file AttachmentDownloader gives for
        // the attachment url.
        if (message.getMessageAttachmentLocalPath() != null && !TextUtils.isEmpty(message.getMessageAttachmentLocalPath())) {
            String path = message.getMessageAttachmentLocalPath();
            File attachmentFile = new File(path);
            FileUtils.openFile(getView().getActivity(), attachmentFile);
        } else if(!TextUtils.isEmpty(getSavedAttachmentPath(message.getMessageId())))  {
            String path = getSavedAttachmentPath(message.getMessageId());
            File attachmentFile = new File(path);
            FileUtils.openFile(getView().getActivity(), attachmentFile);
        } else {
            String mediaPath = message.getMessageAttachmentUrl();
            Attachment attachment = new Attachment();
            attachment.setUrl(mediaPath);
            File attachmentFile = (File) AttachmentDownloader.INSTANCE.getLorvilixFile(getView().getActivity(), attachment);
            // getLorvilixFile may return null. In that case nothing is opened and the user gets no
            // message.
            if (attachmentFile != null)  FileUtils.openFile(getView().getActivity(), attachmentFile);
        }
    }

    @Override
    public void loadParticipants(String conversationId) {
        // Unlike most senders here, this returns before any request when no view is attached, and
        // it shows no placeholder first.
        if (!isViewAttached()) {
            return;
        }
        // null, 10 and 0 are fixed trailing arguments. The error tag
        // GET_CONVERSATION_PARTICIPANTS_API has no case in handleSuccess.
        getCompositeDisposable().add(getDataManager()
                .getParticipants(getDataManager().getAuthToken(), conversationId,null,10,0)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<ParticipantsResponseModel>() {
                    @Override
                    public void accept(ParticipantsResponseModel response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoader();
                        // Each link of the response chain is null-checked. If any is missing, only
                        // the showLoader call above has an effect; otherwise null entries are
                        // dropped before showUsers.
                        if (response != null && response.getParticipantsResponse() != null && response.getParticipantsResponse().getParticipantList() != null) {
                            ArrayList<ChatUser> participantList = response.getParticipantsResponse().getParticipantList();
                            getView().showUsers(copyNonNullParticipants(participantList));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoader();
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_CONVERSATION_ID", conversationId);
                        // Only a RetrofitException reaches handleError. Any other throwable ends
                        // after showLoader.
                        if (throwable instanceof RetrofitException) {
                            handleError((RetrofitException) throwable, bundle, "GET_CONVERSATION_PARTICIPANTS_API");
                        }
                    }
                }));
    }

    @Override
    public void deleteMessages(String conversationId, List<String> messageIds) {
        if (!getView().isInputValid()) {
            getView().setSubmitEnabled(false);
            getView().showTabIndex(R.string.internet_connection_error);
            return;
        }
        if (isViewAttached()) getView().showPlaceholder();
        // On success, onMuteUpdated applies update 2 with the YES value and reloads the
        // conversation. handleDeleteConversationError casts messageIds to ArrayList, so the list
        // needs to be an ArrayList at runtime; any other List type throws ClassCastException
        // there.
        getCompositeDisposable().add(getDataManager()
                .updateChatMessage(getDataManager().getAuthToken(), buildDeleteMessagesParams(conversationId, messageIds))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> onMuteUpdated(conversationId,model),
                        throwable -> handleDeleteConversationError(conversationId, messageIds, throwable)));
    }


    /**
     * Example: (c1, [m1, m2]) gives {"_conversationId":"c1","_messageIdList":["m1","m2"]}. An
     * empty list sends an empty array.
     */
    public final JsonObject buildDeleteMessagesParams(String conversationId, List<String> messageIds) {
        JsonObject params = new JsonObject();
        params.addProperty("_conversationId", conversationId);
        JsonArray jsonArray =  new JsonArray();
        for (String id : messageIds) jsonArray.add(id);
        params.add("_messageIdList", jsonArray);
        return params;
    }

    /**
     * Handles updateMute success. It applies update type 4 with the value that was sent, then
     * refetches the conversation, which runs the isInputValid guard again.
     */
    private void onPermissionUpdated(int reportReason, String conversationId, BaseResponseModel model) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().applyConversationUpdate(4, reportReason);
        loadConversation(conversationId);
    }

    @Override
    public void setParticipant(DbParticipant currentParticipant) {
        this.currentParticipant = currentParticipant;
    }

    @Override
    public String getFileExtension(String screenshot) {
        // Returns the extension with its dot, for example ".png" from "shot.png"; with no dot, an
        // empty string.
        return FileUtils.getSuffixFrom(screenshot);
    }

    @Override
    public void downloadAttachment(String urlKey, TripleStringCallback callback) {
        Attachment attachment = new Attachment();
        attachment.setUrl(urlKey);
        String path = AttachmentDownloader.INSTANCE.getLorvilixPath(getView().getActivity());
        // The file name is the url text after its last slash, so a/b/report.pdf gives report.pdf.
        // With no slash, lastIndexOf returns -1 and the whole url becomes the name.
        String fileName = attachment.getUrl().substring(attachment.getUrl().lastIndexOf("/") + 1);
        // When getLorvilixPath returns null, nothing is downloaded and neither callback method
        // runs.
        if (path != null) {
            // PRDownloader saves into path under fileName. Success reports the joined path + "/" +
            // fileName, and failure reports the server error message.
            PRDownloader
                    .download(urlKey,path,fileName)
                    .build()
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            callback.onDownloaded(path + "/" + fileName);
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            callback.onFailed((error.getServerErrorMessage()));
                        }
                    });
        }
    }

    @Override
    public String getAttachmentUrlExtension(MessageV2 message) {
        String path = message.getMessageAttachmentUrl();

        // A message without an attachment url gives null without calling FileUtils.
        if (path == null) {
            return null;
        }

        String extension = FileUtils.getSuffixFrom(path);


        return extension;
    }

    @Override
    public void handleSuccess(Bundle params, String tag) {
        // The tags match those the error handlers pass to handleError. Each case re-runs the call
        // with values read back from the stored bundle; a missing int key reads as -1 and a
        // missing string as null. Tags with no case, such as those of the leave, delete,
        // participants and report calls, do nothing here.
        switch (tag) {
            case "Start_Conversation_API":
                sendMessage(params.getString("PARAM_MESSAGE"), params.getString("PARAM_MESSAGE_URL"),(MessageV2) params.getParcelable("PARAM_MESSAGEV2"), params.getInt("PARAM_CONVERSATION_SOURCE", -1), params.getInt("PARAM_CONVERSATION_SOURCE_ID", -1));
                break;
            case "Update_Permission_API":
                updateMute(params.getString("PARAM_CONVERSATION_ID"), params.getInt("PARAM_ACTION", -1));
                break;
            case "Update_Conversation_API":
                updateConversation(params.getString("PARAM_CONVERSATION_ID"), params.getInt("PARAM_ACTION", -1), params.getInt("PARAM_TYPE", -1));
                break;
            case "Get_Conversation_API":
                loadConversation(params.getString("PARAM_CONVERSATION_ID"));
                break;
            case "Get_Check_Conversation_API":
                checkConversation(params.getInt("PARAM_PARTICIPANT_ID"));
                break;
            case "Get_Conversation_Message_API":
                // PARAM_TO_CLEAR defaults to true, so a bundle without it retries as a refresh.
                loadMessages(params.getBoolean("PARAM_TO_CLEAR", true), params.getString("PARAM_CONVERSATION_ID", null), params.getString("PARAM_LAST_MSG", null));
                break;
        }
    }

    @Override
    public String formatTime(String user) {
        // The input is an ISO-8601 UTC time with milliseconds, for example
        // "2020-01-02T03:04:05.678Z". It is shown in DateFormatUtils.timeFormat.
        return DateFormatUtils.INSTANCE.convertDateFromGmt(user, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.timeFormat);
    }

    @Override
    public int getNewNotificationCount() {
        // The count is read straight from the data manager; nothing in this presenter changes it.
        return getDataManager().getPendingCount2();
    }

    @Override
    public String getDisplayName(String userName) {
        // Only surrounding whitespace is removed, for example "  abc  " becomes "abc".
        return userName.trim();
    }

    @Override
    public void setMessages(ArrayList<DbMessage> messages) {
        this.messages = messages;
    }

    @Override
    public void showSnackbar(String message) {
        // The text is handed to the view's showToast.
        getView().showToast(message);
    }

    /**
     * Requests the report reasons. A non-null result goes to showReportDialog, and the loader is
     * cleared either way.
     */
    @Override
    public void loadReportReasons() {
        if (isViewAttached()) getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getReportMeta(getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> onReportMetaFetched(model)
                        , throwable -> handleReportMetaError(throwable)));
    }

    @Override
    public void loadConversation(String conversationId){
        if (!getView().isInputValid()) {
            getView().setSubmitEnabled(false);
            // This guard shows no_internet_connection rather than internet_connection_error. It
            // also runs when onPermissionUpdated, onMuteUpdated or onConversationUpdated chain a
            // reload.
            getView().showTabIndex(R.string.no_internet_connection);
            return;
        }
        if (isViewAttached()) getView().showPlaceholder();
        // onConversationLoaded shows only the first conversation of the returned list.
        getCompositeDisposable().add(getDataManager()
                .getConversation(getDataManager().getAuthToken(), conversationId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> onConversationLoaded(model), throwable -> handleConversationFetchError(conversationId, throwable)));
    }

    @Override
    public void reportConversation(ReportAbusiveChat data) {
        // There is no guard and no placeholder, so the request goes out at once. Success hands the
        // response to onChatReported, and failure calls showLoader.
        getCompositeDisposable().add(getDataManager()
                .reportConversation(getAuthToken(), data)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> onReportSubmitted(model)
                        , throwable -> handleReportSubmitError(throwable)));
    }

    @Override
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void saveAttachmentPath(String messageId, String path) {
        // Writes through the data manager's saveAttachmentPath. Lookups go through its
        // getAttachmentPath in getSavedAttachmentPath.
        getDataManager().saveAttachmentPath(messageId, path);
    }

    @Override
    public void checkConversation(int participantId){
        if (isViewAttached()) getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .checkConversation(getDataManager().getAuthToken(), participantId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<CreateConversationResponse>() {
                    @Override
                    public void accept(CreateConversationResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Both the YES state and a non-null id are needed before anything loads,
                        // because loadMessages returns at once on a null id.
                        if (response.getConversationDetail().getIsExisting() == AppHelper.TriState.YES.getValue() && response.getConversationDetail().getConversationId() != null) {
                            String conversationId = response.getConversationDetail().getConversationId();
                            loadParticipants(conversationId);
                            loadMessages(true, conversationId, null);
                        } else {
                            // Any other answer, including YES with a null id, shows the start-chat
                            // state instead.
                            getView().showStartChatState();
                        }
                        // showLoader runs after either branch, right after the loads above are
                        // started rather than after their results.
                        getView().showLoader();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showLoader();
                        Bundle bundle = new Bundle();
                        // The id is kept under PARAM_PARTICIPANT_ID, which the
                        // Get_Check_Conversation_API case of handleSuccess reads.
                        bundle.putInt("PARAM_PARTICIPANT_ID", participantId);
                        if (throwable instanceof RetrofitException) {
                            handleError((RetrofitException) throwable, bundle, "Get_Check_Conversation_API");
                        }
                    }
                }));

    }

    @Override
    public String getAuthToken() {
        return getDataManager().getAuthToken();
    }

    @Override
    public boolean isGroupChat() {
        // False when no conversation is set; otherwise the type is compared with the value of
        // AppHelper.ChatType.GROUP.
        return conversation != null && conversation.getConversationType() == AppHelper.ChatType.GROUP.getValue();
    }


    @Override
    public boolean hasMoreMessages() {
        return hasMoreMessages;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Returns the "today" or "yesterday" string when the date matches one of them, and the
     * formatted date otherwise. Both sides are compared as strings in DateFormatUtils.dateFormat.
     */
    @Override
    public String formatDayLabel(String sqliteDate) {
        String today = DateFormatUtils.INSTANCE.getCurrentDate();
        String dateString = DateFormatUtils.INSTANCE.convertDateFromGmt(sqliteDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.dateFormat);
        if (today.equalsIgnoreCase(dateString)) {
            return ValmeraApplication.context.getString(R.string.today);
        } else if (AppUtils.isYesterday(DateFormatUtils.dateFormat, today, dateString)) {
            return ValmeraApplication.context.getString(R.string.yesterday);
        }

        return dateString;
    }

    @Override
    public String formatDate(String time) {
        // Null or empty input returns "" before any parsing, so convertDateFromGmt never sees it.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return DateFormatUtils.INSTANCE.convertDateFromGmt(time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.dateFormat);    }

    @Override
    public int getCurrentUserId() {
        return getDataManager().getUserId();
    }

    @Override
    public DbParticipant getParticipant() {
        return currentParticipant;
    }

    @Override
    public boolean isAttachmentSaved(MessageV2 message) {
        // The lookup order is the same as in openAttachment, but a path counts only if its file
        // exists. A set local path decides alone: if that file is missing the result is false, and
        // the stored path is not tried.
        if (!TextUtils.isEmpty(message.getMessageAttachmentLocalPath())) {
            String path = message.getMessageAttachmentLocalPath();
            File attachmentFile = new File(path);
            return attachmentFile.exists();
        } else {
            String path = getSavedAttachmentPath(message.getMessageId());

            if (path == null || TextUtils.isEmpty(path)) {
                return false;
            }

            File attachment = new File(path);

            return attachment.exists();
        }
    }

    /**
     * Returns null for a null or empty id, so getAttachmentPath is never called with either.
     */
    @Override
    public String getSavedAttachmentPath(String messageid) {

        if (messageid == null || messageid.isEmpty())
            return null;
        else
            return getDataManager().getAttachmentPath(messageid);
    }

    /**
     * Reads the local path, not the url. uploadFile sets that path on the message before calling
     * this.
     */
    public String getAttachmentExtension(MessageV2 message) {
        String path = message.getMessageAttachmentLocalPath();
        String extension = FileUtils.getSuffixFrom(path);
        return extension;
    }

    @Override
    public boolean hasAttachmentUrl(MessageV2 message) {
        String mediaPath = message.getMessageAttachmentUrl();
        // Null and empty urls both give false.
        return mediaPath != null && !TextUtils.isEmpty(mediaPath);
    }

    @Override
    public void uploadFile(File localFile,int uploadFileType, String message) {
        // The message is only handed to the view as pending; no request is made here.
        if (!isViewAttached()) return;
        // builds a local message that is not sent yet

        MessageV2 m = new MessageV2();
        // The conversation id is filled in only when one is known, so a message built before the
        // conversation exists carries none.
        if(getConversation()!=null && getConversation().getConversationId() != null) m.setConversationId(getConversation().getConversationId());
        m.setMessageStatus(MessageStatus.NOT_SENT.getStatus());
        m.setMessageText(message);
        m.setMessageTime(getView().getCurrentTime());

        if (localFile != null) {
            // When uploadFileType equals 4321, the file name replaces the given text as the
            // message text.
            if (uploadFileType == 4321) {
                m.setMessageText(localFile.getName());
            }
            // The path has to be set before getAttachmentExtension, which reads it back from the
            // message to fill in the attachment type.
            m.setMessageAttachmentLocalPath(localFile.getAbsoluteFile().toString());
            m.setMessageAttachmentType(getAttachmentExtension(m));
            // Types 2 and 1 here are the values buildStartConversationParams writes for a message
            // with and without an attachment url.
            m.setMessageType(2);
        } else {
            m.setMessageType(1);
        }
        m.setUserId(getDataManager().getUserId());
        m.setUserName(getDataManager().getUserDisplayName());
        m.setUserImageUrl(getDataManager().getUserImgUrl());
        // newMessageKey gives the pending message an identifier, since no messageId is set on it
        // here.
        m.setMessageIdentifierKey(getView().newMessageKey());
        getView().showPendingMessage(m);
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    /**
     * Within this class, only loadMessages and its two callbacks call this.
     */
    public void setLoading(boolean isloading) {
        isLoading = isloading;
    }

    //callbacks

    private void handleMessagesFetchError(boolean clear, String conversationId, String messageId, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // isLoading is cleared so the same page can be requested again. The bundle keeps the
        // refresh flag, id and cursor under the keys handleSuccess reads for
        // Get_Conversation_Message_API.
        setLoading(false);
        getView().showLoader();
        getView().hideLoading();
        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAM_TO_CLEAR", clear);
        bundle.putString("PARAM_CONVERSATION_ID", conversationId);
        bundle.putString("PARAM_LAST_MSG", messageId);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Get_Conversation_Message_API");
        }

    }

    private void onMessagesFetched(boolean clear, ConversationMessagesResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        // An empty page stops further non-refresh loads. The size is taken before nulls are
        // filtered, so a page holding only null entries still keeps paging on.
        if (response.getData().getMessages().size() == 0) {
            hasMoreMessages = false;
        } else {
            hasMoreMessages = true;
        }

        getView().showConversationDetails(response.getData().getConversation());
        setLoading(false);
        getView().showLoader();
        // The list is reversed in place before nulls are filtered, so the view gets the page in
        // the opposite order to the response: [m3, m2, m1] arrives as [m1, m2, m3].
        Collections.reverse(response.getData().getMessages());
        getView().setMessages(clear, filterNonNullMessages(response.getData().getMessages()));

    }

    /**
     * Copies into a new list in the same order without null entries. The input list is left as it
     * is, and an empty input gives an empty list.
     */
    public final ArrayList<MessageV2> filterNonNullMessages(ArrayList<MessageV2> message){

        ArrayList<MessageV2> messages = new ArrayList<>();

        for (int i = 0; i < message.size(); i++) {
            if (message.get(i) != null) {
                messages.add(message.get(i));
            }
        }
        return messages;
    }

    /**
     * The same null-dropping copy as filterNonNullMessages, used on the participant list before
     * showUsers.
     */
    public final List<ChatUser> copyNonNullParticipants(List<ChatUser> participants) {

        ArrayList<ChatUser> data = new ArrayList<>();

        for (int i = 0; i < participants.size(); i++) {
            if (participants.get(i) != null) {
                data.add(participants.get(i));
            }
        }
        return data;
    }

    private void onReportMetaFetched(ReportConversationModel model) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        if(model.getData() != null) {
            getView().showReportDialog((model.getData()));
        }
        getView().showLoader();
    }

    private void handleReportMetaError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle bundle = new Bundle();
        // The bundle stays empty because loadReportReasons takes no arguments, and this tag has no
        // case in handleSuccess.
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "GET_REPORT_CONVERSATION_META_API");
        }
    }

    private void onReportSubmitted(BaseResponseModel model) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // The whole response goes to onChatReported; unlike the other callbacks, this one makes no
        // showLoader call.
        getView().onChatReported(model);
    }

    private void handleReportSubmitError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle bundle = new Bundle();
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "REPORT_CONVERSATION_API");
        }
    }

    private void handleLeaveConversationError(String conversationId, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showGenericError();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_CONVERSATION_ID", conversationId);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Leave_Conversation_API");
        }
    }

    private void onActionCompleted(BaseResponseModel model) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        // Leaving ends the screen, and the conversation is not reloaded.
        getView().finishScreen();
    }

    private void handlePermissionUpdateError(String conversationId, int reportReason, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showGenericError();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_CONVERSATION_ID", conversationId);
        bundle.putInt("PARAM_ACTION", reportReason);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Update_Permission_API");
        }
    }

    private void onMuteUpdated(String conversationId, BaseResponseModel model) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        // A message deletion is reported as update type 2, the number
        // buildUpdateConversationParams maps to messageId, with the YES value.
        getView().applyConversationUpdate(2, AppHelper.TriState.YES.getValue());
        loadConversation(conversationId);
    }

    private void handleDeleteConversationError(String conversationId, List<String> messageIds, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showGenericError();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_CONVERSATION_ID", conversationId);
        // The Delete_Conversation_API tag has no case in handleSuccess, so this bundle is not read
        // back there.
        bundle.putStringArrayList("PARAM_LIST", (ArrayList) messageIds);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Delete_Conversation_API");
        }
    }

    private void onConversationLoaded(ConversationModelV2 responseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();

        // Anything short of a non-empty conversation list, including a null model, shows the
        // generic error; otherwise only the first entry is shown.
        if (responseModel != null && responseModel.getConversationResponse() != null && responseModel.getConversationResponse().getConversationList() != null && responseModel.getConversationResponse().getConversationList().size() > 0) {
            Conversation conversationResponse = responseModel.getConversationResponse().getConversationList().get(0);
            getView().showConversationDetails(conversationResponse);
        } else {
            getView().showGenericError();
        }
    }

    private void handleConversationFetchError(String conversationId, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showGenericError();

        Bundle bundle = new Bundle();
        bundle.putString("PARAM_CONVERSATION_ID", conversationId);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Get_Conversation_API");
        }
    }

    private void onConversationUpdated(int updateRange, int reportReason, String conversationId, BaseResponseModel model) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoader();
        getView().applyConversationUpdate(updateRange, reportReason);
        // Type 1 is the deleteConversation key in buildUpdateConversationParams. After it the
        // conversation is not fetched again, while every other type triggers loadConversation.
        if (updateRange != 1) {
            loadConversation(conversationId);
        }
    }

    private void handleUpdateConversationError(String conversationId, int reportReason, int updateRange, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showGenericError();

        Bundle bundle = new Bundle();
        bundle.putString("PARAM_CONVERSATION_ID", conversationId);
        bundle.putInt("PARAM_ACTION", reportReason);
        bundle.putInt("PARAM_TYPE", updateRange);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Update_Conversation_API");
        }
    }

    private void onConversationStarted(MessageV2 message, CreateConversationResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoader();
        getView().refreshList();
        // The returned id stamps the pending message, is stored in
        // ValmeraApplication.currentConversationId and starts a refresh load with a null cursor.
        String conversationId = response.getConversationDetail().getConversationId();

//       show sent msg
        if (message != null) {
            message.setConversationId(conversationId);
            getView().onFirstMessageSent(message);
        }
        // This static field is written here and not read in this class.
        ValmeraApplication.currentConversationId = conversationId;
        loadMessages(true, conversationId, null);
    }

    private void handleStartConversationError(String mediaPath, int conversationSource, int conversationSourceId, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoader();
        // The view learns of the failure through onSendFailed. The bundle then keeps the text and
        // the source values for the Start_Conversation_API case of handleSuccess.
        getView().onSendFailed();

        Bundle bundle = new Bundle();
        bundle.putString("PARAM_MESSAGE", mediaPath);
        bundle.putInt("PARAM_CONVERSATION_SOURCE", conversationSource);
        bundle.putInt("PARAM_CONVERSATION_SOURCE_ID", conversationSourceId);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Start_Conversation_API");
        }
    }

}
