/*
 * Runs the compose-message screen's requests as RxJava chains. Each network action calls
 * ApiDelegate with its auth token on the io scheduler, observes on the ui scheduler, and adds the
 * subscription to the shared CompositeDisposable. Results go to private on callbacks, which return
 * at once when no view is attached. On a RetrofitException, several failure callbacks pack the
 * request's arguments into a Bundle and pass it to handleError with an API key string.
 * handleSuccess switches on that key and reissues the request from the Bundle, so the Bundle keys
 * written on failure must match the ones read there.
 */
package app.ui.presenter.composemessage;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import app.network.api.ApiDelegate;
import app.util.AppUtils;
import app.util.ErrorLogger;
import app.util.FileUtils;
import app.util.SchedulerProvider;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.batch.list.BatchListModel;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.model.sms.SmsCountModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import co.valmera.app.ui.base.Selectable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class ComposeMessagePresenter<V extends ComposeMessageMvpView> extends BasePresenter<V> implements ComposeMessageMvpPresenter<V> {

    @Inject
    public ComposeMessagePresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Closes the sending dialog before confirming and asking the list to refresh; nothing runs if
     * the view detached while the request was in flight.
     */
    private void onBroadcastSuccess(BaseResponseModel broadcastResponse) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().hideSendingDialog();
        getMvpView().showBroadcastSent();
        getMvpView().refreshList();
    }

    /**
     * recipients and message are captured from sendBroadcast so the Send_Broadcast_API case in
     * handleSuccess can resend the same broadcast; putParcelableArrayList requires Selectable to
     * be Parcelable.
     */
    private void onBroadcastError(ArrayList<Selectable> recipients, Message message, Throwable er) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().hideSendingDialog();

        Bundle resendRequestData = new Bundle();
        resendRequestData.putParcelableArrayList("param_recipients", recipients);
        resendRequestData.putParcelable("param_message", message);

        // Only Retrofit failures reach handleError; any other Throwable ends here with just the
        // dialog closed.
        if (er instanceof RetrofitException) {
            handleError((RetrofitException) er, resendRequestData, "Send_Broadcast_API");
        }
    }


    private void onEnquirySmsSent(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();
        getMvpView().showSuccessMessage();
    }

    /**
     * These Bundle keys are read back by the API_SEND_ENQUIRY_SMS case in handleSuccess;
     * caretakerTutorId is stored as given, so a -1 survives the retry and is mapped to null again
     * by sendEnquirySms.
     */
    private void onEnquirySmsError(String message, int enquiryId, int caretakerTutorId, String contacts, Throwable er) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();

        Bundle undoData = new Bundle();
        undoData.putString("param_message", message);
        undoData.putInt("PARAM_ENQUIRY_ID", enquiryId);
        undoData.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
        undoData.putString("PARAM_ENQUIRY_MOBILE", contacts);

        if (er instanceof RetrofitException) {
            handleError((RetrofitException) er, undoData, "API_SEND_ENQUIRY_SMS");
        }
    }

    private void onMessageSent(BaseResponseModel sendHelpResponse) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();
        getMvpView().showSuccessMessage();
    }

    private void onMessageError(Throwable er) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();
        if (er instanceof RetrofitException) {
            // With a null Bundle, and with API_SEND_MESSAGE having no case in handleSuccess, a
            // failed sendMessage is not reissued by that switch.
            handleError((RetrofitException) er, null, "API_SEND_MESSAGE");
        }
    }

    private void onSmsCountLoaded(SmsCountModel response) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();
        // A response without a detail model makes no showSmsCount call.
        if (response.getSmsCountDetailModel() != null)
            getMvpView().showSmsCount(response.getSmsCountDetailModel());
    }

    /**
     * Holds the batch name from the most recent fetchSmsCount call, set before the request so
     * onSmsCountError can put it in the retry Bundle. Because there is one field, a newer call
     * overwrites it before an older request fails.
     */
    private String smsCountBatchName;

    /**
     * The retry bundle holds message, type and the batch name of the last count request.
     */
    private void onSmsCountError(String message, String type, Throwable er) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();

        Bundle undoData = new Bundle();
        undoData.putString("param_message", message);
        undoData.putString("param_message_type", type);
        undoData.putString("param batch name", smsCountBatchName);

        if (er instanceof RetrofitException) {
            handleError((RetrofitException) er, undoData, "API_SMS_COUNT");
        }
    }

    /**
     * filesInfo.first holds files that exist and pass ErrorLogger.isValidFile, and second holds
     * those that exist but fail it; the typed text is handed back unchanged so the view can keep
     * it with the picked files.
     */
    private void onFilesPrepared(String messageText, Pair<ArrayList<Uri>, ArrayList<Uri>> filesInfo) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showFilePickResult(filesInfo.first, filesInfo.second, messageText);
        getMvpView().showLoader();
    }

    private void onFilesError(Throwable er) throws Exception {
        if (!isViewAttached())
           return;

        getMvpView().showLoader();
        getMvpView().showToast(null);
    }

    private void onBatchesLoaded(GetBatchesModel batchesListResponse) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();
        getMvpView().showBatches(batchesListResponse);
    }

    private void onBatchesError(Throwable er) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();
        if (er instanceof RetrofitException) {
            handleError((RetrofitException) er, null, "API_GET_BATCHES");
        }
    }

    private void onBatchListLoaded(BatchListModel batchListResponse) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();
        getMvpView().showBatchList(batchListResponse.getData());
    }

    private void onBatchListError(Throwable er) throws Exception {
        if (!isViewAttached())
            return;

        getMvpView().showLoader();
        if (er instanceof RetrofitException) {
            handleError((RetrofitException) er, null, "Batch_List_API");
        }
    }

    @Override
    public void processAttachments(ArrayList<Uri> uris, String messageText) {
        // The placeholder is shown only when a view is attached, but the file check starts either
        // way.
        if (isViewAttached())
            getMvpView().showPlaceholder();

        // defer postpones calling filterFiles until subscription, which subscribeOn places on the
        // io scheduler. Without it, filterFiles would scan the files on the caller's thread,
        // because Observable.just takes an already computed value.
        getCompositeDisposable().add(Observable.defer(() -> filterFiles(uris))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(filesInfo -> onFilesPrepared(messageText, filesInfo),
                        throwable -> onFilesError(throwable))
        );
    }


    @Override
    public String getLocalizedString(String url) {
        // 7 is the length of "upload/", so the index points just past it: in "a/upload/b.jpg" the
        // match is at 2 and the index passed is 9, the position of "b".
        int insertAt = url.indexOf("upload/") + 7;
        return AppUtils.insertAt(url, "w_300,h_300,e_blur:500/", insertAt);
    }

    @Override
    public void fetchSmsCount(String message, String type, String batchName) {
        smsCountBatchName = batchName;
        getCompositeDisposable().add(getDataManager().countSmsLength(getDataManager().getAuthToken(), createSmsCountRequest(message, type, batchName))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onSmsCountLoaded(response),
                        throwable -> onSmsCountError(message, type, throwable))
        );
    }

    @Override
    public void showText(String text) {
        int id = getDataManager().getVideoProgress(text);
        // The pre-increment seeks one step past the stored value: a stored 4 seeks to 5.
        getDataManager().seekVideo(text, ++id);
    }

    @Override
    public void sendEnquirySms(String message, String contacts, int enquiryId, int caretakerTutorId) {
        getMvpView().showPlaceholder();
        // A caretakerTutorId of -1 is sent as null; any other value is boxed and sent as is.
        getCompositeDisposable().add(getDataManager().postEnquiryMessage(getDataManager().getAuthToken(), enquiryId,caretakerTutorId==-1 ? null:caretakerTutorId,
                createEnquirySmsRequest(message, contacts))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onEnquirySmsSent(response),
                        throwable -> onEnquirySmsError(message, enquiryId,caretakerTutorId, contacts, throwable))
        );
    }

    @Override
    public String getFileName(String file) {
        // lastIndexOf gives -1 when there is no slash, so +1 makes it 0 and the whole string is
        // returned; "dir/a.pdf" gives "a.pdf".
        return file.substring(file.lastIndexOf("/") + 1);
    }

    @Override
    public String getNullPlaceholder() {
        return null;
    }

    @Override
    public String getFileExtension(String fileName) {
        // Keeps the leading dot, e.g. "a.pdf" gives ".pdf"; a name without a dot gives an
        // empty string.
        return FileUtils.getSuffixFrom(fileName);
    }

    @Override
    public void sendBroadcast(ArrayList<Selectable> mRecipients, Message message) {
        // mRecipients and message are also passed to the error callback so a failure can be
        // retried with the same data; the sending dialog is closed in the callback on either
        // outcome.
        getCompositeDisposable().add(getDataManager().postBroadcast(getDataManager().getAuthToken(), createBroadcastRequest(mRecipients, message))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resp -> onBroadcastSuccess(resp),
                        throwable -> onBroadcastError(mRecipients, message, throwable))
        );
    }

    @Override
    public int getResourceId(String localisedUrl) {
        return getDataManager().getVideoProgress(localisedUrl);
    }

    @Override
    public void handleSuccess(Bundle undoData, String apiInfo) {
        // apiInfo matches the keys the failure callbacks pass to handleError and selects which
        // request to rebuild from undoData. Each case reads back exactly the keys its failure
        // callback wrote, and a key with no case falls to default and does nothing.
        switch (apiInfo) {
            case "API_SMS_COUNT":
                fetchSmsCount(undoData.getString("param_message"), undoData.getString("param_message_type"),
                        undoData.getString("param batch name"));
                break;
            case "API_GET_BATCHES":
                fetchBatches();
                break;
            case "Batch_List_API":
                fetchBatchList();
                break;
            case "API_SEND_ENQUIRY_SMS":
                sendEnquirySms(undoData.getString("param_message"), undoData.getString("PARAM_ENQUIRY_MOBILE"),
                        undoData.getInt("PARAM_ENQUIRY_ID"), undoData.getInt("CARETAKER_TUTOR_ID"));
                break;
            case "Send_Broadcast_API":
                sendBroadcast(undoData.getParcelableArrayList("param_recipients"),
                        (Message)undoData.getParcelable("param_message"));
                break;
            default:
                break;
        }
    }

    public void fetchBatchList() {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getBatchDetailsTutor(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onBatchListLoaded(response),
                        throwable -> onBatchListError(throwable)));
    }

    /**
     * Recipients become an array of their item ids, so an empty list gives an empty array.
     * messageType is always sent, while attachmentUrl and messageText are added only when
     * TextUtils.isEmpty is false for them. For recipients with ids 3 and 8, text "Hi" and no
     * attachment, the body holds recipients [3,8], messageType and messageText "Hi".
     */
    public final JsonObject createBroadcastRequest(ArrayList<Selectable> recipients, Message message) {
        JsonObject data = new JsonObject();

        JsonArray jsonArrayBuilder = new JsonArray();
        for (Selectable selectable : recipients) {
            jsonArrayBuilder.add(selectable.getItemId());
        }

        data.add("recipients", jsonArrayBuilder);
        data.addProperty("messageType", message.getMessageType());
        if (!TextUtils.isEmpty(message.getAttachmentUrl())) {
            data.addProperty("attachmentUrl", message.getAttachmentUrl());
        }

        if (!TextUtils.isEmpty(message.getMessage())) {
            data.addProperty("messageText", message.getMessage());
        }

        return data;
    }

    /**
     * Each Uri lands in at most one list. An unresolvable path or a missing file drops it;
     * otherwise it goes to validFiles when ErrorLogger.isValidFile accepts it and to invalidFiles
     * when it does not. An empty input emits one Pair of two empty lists.
     */
    public final Observable<Pair<ArrayList<Uri>, ArrayList<Uri>>> filterFiles(ArrayList<Uri> list) {
        ArrayList<Uri> validFiles = new ArrayList<>();
        ArrayList<Uri> invalidFiles = new ArrayList<>();
        for (Uri uri : list) {
            String path = FileUtils.resolveLocalPath(ValmeraApplication.context, uri.toString());
            if (path == null)
                continue;

            File file = new File(path);
            if (file.exists() && ErrorLogger.isValidFile(file))
                validFiles.add(uri);
            else if (file.exists())
                invalidFiles.add(uri);
        }

        return Observable.just(new Pair<>(validFiles, invalidFiles));
    }


    @Override
    public int getSelectionCount() {
        return getDataManager().getCaretakerTutorId();
    }

    public final JsonObject createEnquirySmsRequest(String message, String contacts) {
        JsonObject params = new JsonObject();
        params.addProperty("messageText", message);
        params.addProperty("mobile", contacts);
        return params;
    }

    public final JsonObject createSmsCountRequest(String message, String type, String batchName) {
        JsonObject params = new JsonObject();
        params.addProperty("message", message);
        // The body gets the type in upper case, but the comparison below uses the original case.
        // Only the exact strings type_announcement and type_announcement_edit add batchName, so
        // "type_announcement" sends TYPE_ANNOUNCEMENT plus the batch name. A null type throws at
        // toUpperCase.
        params.addProperty("type", type.toUpperCase());

        if (type.equals("type_announcement") || type.equals("type_announcement_edit"))
            params.addProperty("batchName", batchName);

        return params;
    }

    @Override
    public void sendMessage(JsonObject requestParams) {
        getMvpView().showPlaceholder();
        // requestParams is sent exactly as the caller built it.
        getCompositeDisposable().add(getDataManager().postEnquiryMessageV2(getDataManager().getAuthToken(), requestParams)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onMessageSent(response),
                        throwable -> onMessageError(throwable))
        );
    }

    @Override
    public void fetchBatches() {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getChatBatches(getDataManager().getAuthToken(), 1)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onBatchesLoaded(response),
                        throwable -> onBatchesError(throwable))
        );
    }
}
