/*
 * Sends announcements over the network for a background send service in four ways: a new
 * announcement to one batch, an edit of an existing batch announcement, a new course announcement,
 * or one announcement to several batches. Each send method first marks the service's notification
 * as sending, then builds a JSON body and runs the Retrofit call on the calling thread with
 * execute(). It then reports success with a notification update and a local broadcast, or failure
 * with a notification update. On a 401 that RetrofitException reports as retryable, the method
 * packs its arguments into a Bundle and passes it to refreshAccessToken with an API tag, and
 * handleSuccess reads those same keys and tags to call the matching send method again.
 * setSendService must be called before any send method, because every send path uses sendService.
 */
package app.announcement.send;

import android.content.Intent;
import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.notices.edit.NoticeHistoryEditModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;
import co.valmera.app.data.model.notices.history.NoticeHistoryModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.network.api.ApiDelegate;
import app.ui.base.AuthTokenPresenter;
import app.util.SchedulerProvider;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * getDataManager and refreshAccessToken come from AuthTokenPresenter; handleSuccess overrides its
 * hook and switches on the same tag strings the send methods pass to refreshAccessToken.
 */
public class SendNoticePresenter extends AuthTokenPresenter implements SendNoticeView {
    /**
     * Receives notification updates and the success callbacks, and serves as the Context for
     * LocalBroadcastManager, so it must be non-null before any send runs.
     */
    public SendNewNoticeService sendService;

    /**
     * Dagger builds this through SendNoticePresenterFactory; the three dependencies go straight to
     * the base class.
     */
    @Inject
    public SendNoticePresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Edits the batch announcement announcementId, sending the new attachments together with the
     * id and file name of each entry in oldAttachment. call.execute() blocks the calling thread
     * until the server answers. On 200 the server's edited item is broadcast; any other code, a
     * 401 that is not retryable, or an IOException marks the notification failed.
     */
    @Override
    public void sendNewNotice(int notifId, String batchCode, ArrayList<String> photos, ArrayList<String> docs, ArrayList<String> audios, ArrayList<Attachment> oldAttachment,
                              String message, JsonArray attachments, boolean sendSms, int announcementId) {
        // notification state: 1 while sending, 2 after success, 3 after failure
        sendService.updateNotification(false, 1, notifId, null, photos, docs, audios, message, attachments);
        // buildAttachmentParams appends the old attachments into this same attachments object, so
        // the later notification updates and the broadcast see the merged list.
        Call<NoticeHistoryEditModel> call = getDataManager().updateAnnouncementCall(getDataManager().getAuthToken(),
                batchCode, announcementId, buildAttachmentParams(message, attachments, sendSms, oldAttachment));
        try {
            Response<NoticeHistoryEditModel> response = call.execute();
            // Only exactly 200 counts as success; any other 2xx code takes the failure branch.
            if (response.code() == 200) {
                sendService.onSendSuccess(sendSms);
                // getData() is the edited announcement, which the broadcast hands to its
                // listeners.
                NoticeHistoryItem newAnnouncement = response.body().getData();
                broadcastNotice(newAnnouncement, notifId, photos, docs, audios, message, attachments);
            } else if (response.code() == 401) {
                // The 401 is wrapped as a RetrofitException only to ask isRetryable(); the URL is
                // read from the raw request.
                RetrofitException exception = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                if (exception.isRetryable()) {
                    // These keys must match the ones the Update_Announcement_API branch of
                    // handleSuccess reads back.
                    Bundle bundle = new Bundle();
                    // the attachments saved below already hold the old ones, so a retry passes none
                    bundle.putString("PARAM_BATCH_CODE", batchCode);
                    bundle.putInt("param_announcement_id", announcementId);
                    bundle.putInt("param_notif_id", notifId);
                    bundle.putStringArrayList("param_photos", photos);
                    bundle.putStringArrayList("param_docs", docs);
                    bundle.putString("param_message", message);
                    bundle.putBoolean("PARAM_SEND_SMS", sendSms);
                    Gson gson = new Gson();
                    // JsonArray cannot go in a Bundle directly, so it is stored as a JSON string
                    // (null when there are none) and parsed back in handleSuccess.
                    String json = attachments == null ? null : gson.toJson(attachments);
                    bundle.putString("param_json_array", json);
                    // The tag picks the handleSuccess branch that rebuilds this same call from the
                    // Bundle.
                    refreshAccessToken(bundle, "Update_Announcement_API");
                } else {
                    onSendError(notifId, photos, docs, audios, message, attachments);
                }
            } else {
                onSendError(notifId, photos, docs, audios, message, attachments);
            }
        } catch (IOException e) {
            // An IOException means the request did not complete, for example with no connection,
            // and is handled like any other failure.
            onSendError(notifId, photos, docs, audios, message, attachments);
        }

    }

    /**
     * Posts a new course announcement. The flow matches sendNewNotice, but the body comes from
     * buildSendParams, the 200 body is never read, and the broadcast carries a null announcement.
     */
    @Override
    public void sendCourseNotice(int notifId, int courseId, ArrayList<String> photos, ArrayList<String> docs, ArrayList<String> audios, String message,
                                 JsonArray attachments, boolean sendSms) {
        sendService.updateNotification(false, 1, notifId, null, photos, docs, audios, message, attachments);
        Call<BaseResponseModel> call = getDataManager().addCourseAnnouncementCall(getDataManager().getAuthToken(),
                courseId, buildSendParams(message, attachments, sendSms));
        try {
            Response<BaseResponseModel> response = call.execute();
            if (response.code() == 200) {
                sendService.onSendSuccess(sendSms);
                broadcastNotice(null, notifId, photos, docs, audios, message, attachments);
            } else if (response.code() == 401) {
                RetrofitException exception = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                if (exception.isRetryable()) {
                    Bundle bundle = new Bundle();
                    // Stored under PARAM_COURSE_ID so the Send_Course_Announcement_API branch of
                    // handleSuccess can read it back.
                    bundle.putInt("PARAM_COURSE_ID", courseId);
                    bundle.putInt("param_notif_id", notifId);
                    bundle.putStringArrayList("param_photos", photos);
                    bundle.putStringArrayList("param_docs", docs);
                    bundle.putString("param_message", message);
                    bundle.putBoolean("PARAM_SEND_SMS", sendSms);
                    Gson gson = new Gson();
                    String json = attachments == null ? null : gson.toJson(attachments);
                    bundle.putString("param_json_array", json);
                    refreshAccessToken(bundle, "Send_Course_Announcement_API");
                } else {
                    onSendError(notifId, photos, docs, audios, message, attachments);
                }
            } else {
                onSendError(notifId, photos, docs, audios, message, attachments);
            }
        } catch (IOException e) {
            onSendError(notifId, photos, docs, audios, message, attachments);
        }

    }

    /**
     * Posts one announcement to every batch in selectedBatches in a single request. Success goes
     * to onMultipleSendSuccess instead of onSendSuccess, and the broadcast carries a null
     * announcement.
     */
    @Override
    public void sendMultipleBatchNotice(int notifId, ArrayList<BatchBaseModel> selectedBatches, ArrayList<String> photos, ArrayList<String> docs,
                                        ArrayList<String> audios, String message, JsonArray attachments, boolean sendSms) {
        sendService.updateNotification(false, 1, notifId, null, photos, docs, audios, message, attachments);
        Call<BaseResponseModel> call = getDataManager().addBatchAnnouncements(getDataManager().getAuthToken(),
                buildMultiBatchParams(message, selectedBatches, attachments, sendSms));
        try {
            Response<BaseResponseModel> response = call.execute();
            if (response.code() == 200) {
                sendService.onMultipleSendSuccess(sendSms);
                broadcastNotice(null, notifId, photos, docs, audios, message, attachments);
            } else if (response.code() == 401) {
                RetrofitException exception = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                if (exception.isRetryable()) {
                    Bundle bundle = new Bundle();
                    // putParcelableArrayList requires BatchBaseModel to be Parcelable;
                    // handleSuccess restores the list with getParcelableArrayList.
                    bundle.putParcelableArrayList("param_selected_batches", selectedBatches);
                    bundle.putInt("param_notif_id", notifId);
                    bundle.putStringArrayList("param_photos", photos);
                    bundle.putStringArrayList("param_docs", docs);
                    bundle.putString("param_message", message);
                    bundle.putBoolean("PARAM_SEND_SMS", sendSms);
                    Gson gson = new Gson();
                    String json = attachments == null ? null : gson.toJson(attachments);
                    bundle.putString("param_json_array", json);
                    refreshAccessToken(bundle, "Send_Multiple_Announcement_API");
                } else {
                    onSendError(notifId, photos, docs, audios, message, attachments);
                }
            } else {
                onSendError(notifId, photos, docs, audios, message, attachments);
            }
        } catch (IOException e) {
            onSendError(notifId, photos, docs, audios, message, attachments);
        }

    }

    /**
     * Builds the body with description, attachments and sendSMS. attachments is left out when it
     * is null or empty, and sendSMS is sent as 1 or 0. For example, message "Exam moved" with no
     * attachments and sendSms true gives {"description":"Exam moved","sendSMS":1}.
     */
    public final JsonObject buildSendParams(String message, JsonArray attach, boolean sendSms) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("description", message);
        if (attach != null && attach.size() > 0) {
            requestParams.add("attachments", attach);
        }
        requestParams.addProperty("sendSMS", sendSms ? 1 : 0);
        return requestParams;
    }

    /**
     * Builds the same body as buildSendParams, but first appends each old attachment to attach as
     * {id, fileName}. It changes the caller's array, so attach must be non-null whenever old is
     * non-empty, and a second call on the same array appends the old entries again. For example,
     * one new file plus two old attachments gives a three-entry attachments array with the new
     * file first.
     */
    public final JsonObject buildAttachmentParams(String message, JsonArray attach, boolean sendSms, ArrayList<Attachment> old) {
        if (old != null && old.size() > 0) {
            for (Attachment attachment : old) {
                JsonObject temp = new JsonObject();
                temp.addProperty("id", attachment.getId());
                temp.addProperty("fileName", attachment.getFileName());
                attach.add(temp);
            }
        }
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("description", message);
        if (attach != null && attach.size() > 0) {
            requestParams.add("attachments", attach);
        }
        requestParams.addProperty("sendSMS", sendSms ? 1 : 0);
        return requestParams;
    }

    /**
     * batchCodeColl lists each selected batch's code in list order. selectedBatches must be
     * non-null; an empty list gives an empty array. attachments and sendSMS follow the rules of
     * buildSendParams.
     */
    public final JsonObject buildMultiBatchParams(String message, ArrayList<BatchBaseModel> selectedBatches, JsonArray attach, boolean sendSms) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("description", message);
        JsonArray builder = new JsonArray();
        for (BatchBaseModel batchBaseModel : selectedBatches) {
            builder.add(batchBaseModel.getBatchCode());
        }
        requestParams.add("batchCodeColl", builder);
        if (attach != null && attach.size() > 0) {
            requestParams.add("attachments", attach);
        }
        requestParams.addProperty("sendSMS", sendSms ? 1 : 0);
        return requestParams;
    }

    /**
     * Marks the notification for notifId as failed and passes along the original content of the
     * attempt.
     */
    public final void onSendError(int notifId, ArrayList<String> photoArr, ArrayList<String> docArr, ArrayList<String> audioArr, String message, JsonArray attachments) {
        sendService.updateNotification(false, 3, notifId, null, photoArr, docArr, audioArr, message, attachments);
    }

    /**
     * Marks the notification as sent, then sends an in-process broadcast with action
     * announcement_broadcast_event. param_new_announcement holds the new item for single-batch
     * sends and edits, and null for course and multi-batch sends.
     */
    public final void broadcastNotice(NoticeHistoryItem newAnnouncement, int notifId, ArrayList<String> photoArr, ArrayList<String> docArr, ArrayList<String> audioArr, String message, JsonArray attachments) {
        sendService.updateNotification(false, 2, notifId, null, photoArr, docArr, audioArr, message, attachments);
        Intent intent = new Intent("announcement_broadcast_event");
        intent.putExtra("param_new_announcement", newAnnouncement);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(sendService).sendBroadcast(intent);
    }

    /**
     * Posts a new announcement to one batch. On 200 the first item of
     * getData().getAnnouncementData() is taken as the created announcement and broadcast, and the
     * 401 retry path saves the arguments under Send_New_Announcement_API.
     */
    @Override
    public void sendBatchNotice(int notifId, String batchCode, ArrayList<String> photos, ArrayList<String> docs, ArrayList<String> audios, String message, JsonArray attachments, boolean sendSms) {
        sendService.updateNotification(false, 1, notifId, null, photos, docs, audios, message, attachments);
        Call<NoticeHistoryModel> call = getDataManager().postBatchAnnouncementsCall(getDataManager().getAuthToken(),
                batchCode, buildSendParams(message, attachments, sendSms));
        try {
            Response<NoticeHistoryModel> response = call.execute();
            if (response.code() == 200) {
                sendService.onSendSuccess(sendSms);
                NoticeHistoryModel noticeHistoryModel = response.body();
                // Assumes the response lists the new announcement at index 0.
                NoticeHistoryItem newAnnouncement = noticeHistoryModel.getData().getAnnouncementData().get(0);
                broadcastNotice(newAnnouncement, notifId, photos, docs, audios, message, attachments);
            } else if (response.code() == 401) {
                RetrofitException exception = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                if (exception.isRetryable()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_BATCH_CODE", batchCode);
                    bundle.putInt("param_notif_id", notifId);
                    bundle.putStringArrayList("param_photos", photos);
                    bundle.putStringArrayList("param_docs", docs);
                    bundle.putString("param_message", message);
                    bundle.putBoolean("PARAM_SEND_SMS", sendSms);
                    Gson gson = new Gson();
                    String json = attachments == null ? null : gson.toJson(attachments);
                    bundle.putString("param_json_array", json);
                    refreshAccessToken(bundle, "Send_New_Announcement_API");
                } else {
                    onSendError(notifId, photos, docs, audios, message, attachments);
                }
            } else {
                onSendError(notifId, photos, docs, audios, message, attachments);
            }
        } catch (IOException e) {
            onSendError(notifId, photos, docs, audios, message, attachments);
        }

    }

    @Override
    public void setSendService(SendNewNoticeService sendService) {
        this.sendService = sendService;
    }

    /**
     * Uses apiTag to pick which send to run again, rebuilding its arguments from the keys that
     * send method wrote. param_json_array is parsed back with Gson, and a stored null string gives
     * a null JsonArray, which the body builders treat as no attachments. Tags that match none of
     * the branches are ignored.
     */
    @Override
    public void handleSuccess(Bundle successApi, String apiTag) {
        if (apiTag.equals("Send_New_Announcement_API")) {
            Gson gson = new Gson();
            JsonArray attachments = gson.fromJson(successApi.getString("param_json_array"), JsonArray.class);
            sendBatchNotice(successApi.getInt("param_notif_id"),
                    successApi.getString("PARAM_BATCH_CODE"),
                    successApi.getStringArrayList("param_photos"),
                    successApi.getStringArrayList("param_docs"),
                    successApi.getStringArrayList("param_audios"),
                    successApi.getString("param_message"),
                    attachments,
                    successApi.getBoolean("PARAM_SEND_SMS"));
        } else if (apiTag.equals("Update_Announcement_API")) {
            JsonArray attachments = new Gson().fromJson(successApi.getString("param_json_array"), JsonArray.class);
            // Passing null for oldAttachment makes buildAttachmentParams skip the old-attachment
            // merge.
            sendNewNotice(successApi.getInt("param_notif_id"), successApi.getString("PARAM_BATCH_CODE"), successApi.getStringArrayList("param_photos"),
                    successApi.getStringArrayList("param_docs"), successApi.getStringArrayList("param_audios"), null, successApi.getString("param_message"),
                    attachments, successApi.getBoolean("PARAM_SEND_SMS"), successApi.getInt("param_announcement_id"));
        } else if (apiTag.equals("Send_Course_Announcement_API")) {
            JsonArray attachments = new Gson().fromJson(successApi.getString("param_json_array"), JsonArray.class);
            sendCourseNotice(successApi.getInt("param_notif_id"), successApi.getInt("PARAM_COURSE_ID"), successApi.getStringArrayList("param_photos"),
                    successApi.getStringArrayList("param_docs"), successApi.getStringArrayList("param_audios"), successApi.getString("param_message"),
                    attachments, successApi.getBoolean("PARAM_SEND_SMS"));
        } else if (apiTag.equals("Send_Multiple_Announcement_API")) {
            Gson gson = new Gson();
            JsonArray attachments = gson.fromJson(successApi.getString("param_json_array"), JsonArray.class);
            sendMultipleBatchNotice(successApi.getInt("param_notif_id"),
                    successApi.getParcelableArrayList("param_selected_batches"),
                    successApi.getStringArrayList("param_photos"),
                    successApi.getStringArrayList("param_docs"),
                    successApi.getStringArrayList("param_audios"),
                    successApi.getString("param_message"),
                    attachments,
                    successApi.getBoolean("PARAM_SEND_SMS"));
        }
    }


}
