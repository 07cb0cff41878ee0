/*
 * Sends an announcement on a background thread: doInBackground unpacks the first Message's arg1
 * and Bundle, and sendNotice uploads any listed photos, documents and audio files before handing
 * everything to one SendListener method chosen by course, edit or batch settings. Each upload asks
 * the server for a signed URL with a blocking Retrofit call, passes the file to S3Uploader, and
 * appends the reported attachment details to a JsonArray that is the same object given to the
 * final listener call. The listener is optional; with none set, photos are not compressed, uploads
 * are not announced and no send callback fires. Listener calls made from doInBackground run off
 * the main thread.
 */
package app.announcement.send;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.s3Upload.UploadResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;

import app.network.api.ApiDelegate;
import app.presenter.callbacks.AttachmentCallback;
import app.util.AppUtils;
import app.util.ErrorLogger;
import app.util.FileUtils;
import app.util.S3Uploader;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class NoticeSendTask extends AsyncTask<Message, Void, Void> {
    /**
     * Public and nullable; each use in this class checks it for null first.
     */
    public SendListener listener;
    public ApiDelegate dataManager;

    public NoticeSendTask(ApiDelegate dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public Void doInBackground(Message... messages) {
        // Only the first message is read; any further messages passed to execute are ignored.
        Message message = messages[0];

        // arg1 carries the send type, which is passed through every callback and reported back in
        // onSendComplete.
        int sendType = message.arg1;
        Bundle bundle = message.getData();
        if (bundle != null) {
            String description = bundle.getString("param_message") != null ? bundle.getString("param_message") : null;
            // Absent keys fall back to defaults: course id -1, not an online course, SMS on
            // (sendSms defaults to true) and not an edit.
            int courseId = bundle.containsKey("PARAM_COURSE_ID") ? bundle.getInt("PARAM_COURSE_ID") : -1;
            boolean isOnlineCourse = bundle.containsKey("PARAM_IS_ONLINE_COURSE") ? bundle.getBoolean("PARAM_IS_ONLINE_COURSE") : false;
            String batchCode = bundle.getString("PARAM_BATCH_CODE") != null ? bundle.getString("PARAM_BATCH_CODE") : null;
            ArrayList<BatchBaseModel> batchList = bundle.getParcelableArrayList("param_batches") != null ? bundle.getParcelableArrayList("param_batches") : null;
            // The file lists default to empty lists because sendNotice calls size() on them
            // without null checks; batchList instead stays null, which selects the
            // send-by-batch-code branch.
            ArrayList<String> images = bundle.getStringArrayList("param_photos") != null ? bundle.getStringArrayList("param_photos") : new ArrayList<>();
            ArrayList<String> docs = bundle.getStringArrayList("param_docs") != null ? bundle.getStringArrayList("param_docs") : new ArrayList<>();
            ArrayList<String> audios = bundle.getStringArrayList("param_audios") != null ? bundle.getStringArrayList("param_audios") : new ArrayList<>();
            ArrayList<Attachment> attachments = bundle.getParcelableArrayList("PARAM_PREFILLED_ATTACHMENTS") != null? bundle.getParcelableArrayList("PARAM_PREFILLED_ATTACHMENTS") : new ArrayList<>();

            Boolean isEditAnnouncement = bundle.getBoolean("PARAM_EDIT_ANNOUNCEMENT",false);
            // Bundle.getInt returns 0 when the key is absent, so a missing announcement id becomes
            // 0.
            int announcementId = bundle.getInt("PARAM_ANNOUNCEMENT_ID");

            boolean sendSms = bundle.getBoolean("PARAM_SEND_SMS", true);
            // attachmentArray is passed as null here, and sendNotice replaces it with a new empty
            // array.
            sendNotice(sendType, courseId, isOnlineCourse, batchCode, batchList, images, docs, audios, description, null, sendSms, attachments, isEditAnnouncement, announcementId);
        }

        // Reached even when the bundle is null, so the listener hears completion for a message
        // that sent nothing.
        if (listener != null) {
            listener.onSendComplete(message.arg1);
        }
        return null;
    }

    /**
     * Makes a blocking network call, so it has to run off the main thread, as it does when reached
     * from doInBackground.
     */
    public UploadResponseModel uploadToServer(JsonObject reqParams) {
        Call<UploadResponseModel> call = dataManager.getS3SignedUrl(dataManager.getAuthToken(), reqParams);
        UploadResponseModel responseModel = null;
        try {
            Response<UploadResponseModel> response = call.execute();

            // Only a 200 yields a model; a 401 is wrapped as an HTTP RetrofitException and passed
            // to handleError, and any other code or an IOException returns null, which makes
            // uploadFile skip the file.
            if (response.code() == 200) {
                responseModel = response.body();
            } else if (response.code() == 401) {
                RetrofitException retrofitException = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                retrofitException.handleError();
            }
        } catch (IOException e) {
            Log.e("NoticeSendTask", "Signed upload URL request failed", e);
        }

        return responseModel;
    }

    public final void notifySendWithoutMedia(int sendType, String batchCode, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String description, JsonArray attachmentArray, boolean sendSms) {
        if (listener != null) {
            listener.sendAnnouncementToAll(sendType, batchCode, images, docs, audios, description, attachmentArray, sendSms);
        }
    }


    public final void notifySendToBatches(int sendType, ArrayList<BatchBaseModel> batchList, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String description, JsonArray attachmentArray, boolean sendSms) {
        if (listener != null) {
            listener.sendBatchAnnouncement(sendType, batchList, images, docs, audios, description, attachmentArray, sendSms);
        }
    }

    public final void notifySendToCourse(int sendType, int courseId, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String description, JsonArray attachmentArray, boolean sendSms) {
        if (listener != null) {
            listener.sendCourseAnnouncement(sendType, courseId, images, docs, audios, description, attachmentArray, sendSms);
        }
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    public final void sendNotice(int sendType, int courseId, boolean isOnlineCourse, String batchCode, ArrayList<BatchBaseModel> batchList, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String description, JsonArray attachmentArray, boolean sendSms, ArrayList<Attachment> attachments,
    boolean isEditAnnouncement, int announacementId) {

        if (attachmentArray == null) {
            attachmentArray = new JsonArray();
        }

        // Uploads run in a fixed order, photos then documents then audio, all appending to the
        // same attachmentArray before the send callback below.
        if (images.size() > 0) {
            uploadPhotos(sendType, batchList, images, docs, audios, description, attachmentArray);
        }

        if (docs.size() > 0) {
            uploadDocs(sendType, batchList, images, docs, audios, description, attachmentArray);
        }

        if (audios.size() > 0) {
            uploadAudios(sendType, batchList, images, docs, audios, description, attachmentArray);
        }

        // Branch priority is online course, then edit, then batch list, then batch code; for
        // example isOnlineCourse true with isEditAnnouncement true still calls
        // sendCourseAnnouncement.
        if (isOnlineCourse) {
            notifySendToCourse(sendType, courseId, images, docs, audios, description, attachmentArray, sendSms);
        } else if (isEditAnnouncement) {
            if(listener != null) {
                // Only the edit path receives the prefilled attachments and the announcement id.
                listener.sendAnnouncementWithAttachments(sendType, batchCode, images, docs, audios, attachments, description, attachmentArray,sendSms, announacementId);
            }

        }
        else if (batchList != null) {
            notifySendToBatches(sendType, batchList, images, docs, audios, description, attachmentArray, sendSms);
        } else {
            notifySendWithoutMedia(sendType, batchCode, images, docs, audios, description, attachmentArray, sendSms);
        }
    }

    public final void uploadAudios(int sendType, ArrayList<BatchBaseModel> batchList, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String description
            , JsonArray attachmentArray) {
        for (int i = 0; i < audios.size(); i++) {
            File docFile = new File(audios.get(i));
            // A file is uploaded only if it exists and ErrorLogger.isValidFile accepts it; other
            // files are skipped without any callback.
            if (docFile.exists() && ErrorLogger.isValidFile(docFile)) {
                uploadFile(docFile, sendType, batchList, images, docs, audios, description, attachmentArray);
            }
        }
    }

    public final void uploadDocs(int sendType, ArrayList<BatchBaseModel> batchList, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String description
            , JsonArray attachmentArray) {
        for (int i = 0; i < docs.size(); i++) {
            File docFile = new File(docs.get(i));
            if (docFile.exists() && ErrorLogger.isValidFile(docFile)) {
                uploadFile(docFile, sendType, batchList, images, docs, audios, description, attachmentArray);
            }
        }
    }

    public final void uploadFile(File file, int sendType, ArrayList<BatchBaseModel> batchList, ArrayList<String> images
            , ArrayList<String> docs, ArrayList<String> audios, String description
            , JsonArray attachmentArray) {
        if (listener != null) {
            // Announces each file on its own with a count of 1 before the signed-URL request, so
            // the listener hears this even when the upload is then skipped.
            listener.notifyUploadStart(true, 1, sendType, batchList, images, docs, audios, description, attachmentArray);
        }

        // The request is built from the file's extension; of the returned data only the first
        // entry's signed URL and key are used.
        UploadResponseModel responseModel = uploadToServer(AppUtils.buildExtensionJson(FileUtils.getFileExtension(file), 1, false));
        if (responseModel != null && responseModel.getData() != null && responseModel.getData().size() > 0) {
            S3Uploader s3Uploader = new S3Uploader(file, responseModel.getData().get(0).getUploadSignedUrl(),
                    responseModel.getData().get(0).getKey(), FileUtils.getFileExtension(file), dataManager);
            s3Uploader.setListener(new AttachmentCallback() {
                @Override
                public void onIdReceived(Long attachmentId) {

                }

                @Override
                public void onFailure(Exception e) {

                }

                @Override
                public void onAttachmentOpened(Attachment attachment) {
                    // Collect the uploaded file's details for the announcement request
                    JsonObject requestParams = new JsonObject();
                    requestParams.addProperty("format", attachment.getFormat());
                    requestParams.addProperty("public_id", attachment.getPublic_id());
                    requestParams.addProperty("url", attachment.getUrl());
                    requestParams.addProperty("fileName", attachment.getFileName());
                    // Each reported attachment becomes an object with format, public_id, url and
                    // fileName in the array that the send callbacks later receive.
                    attachmentArray.add(requestParams);
                }
            });
            s3Uploader.upload();
        }
    }

    public final void uploadPhotos(int sendType, ArrayList<BatchBaseModel> batchList, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String description
            , JsonArray attachmentArray) {
        for (int i = 0; i < images.size(); i++) {
            File imageFile = new File(images.get(i));
            if (imageFile.exists()) {
                if (listener != null) {
                    // Compression replaces the file before validation, so isValidFile checks the
                    // compressed result rather than the original.
                    imageFile = listener.compressFile(imageFile);
                }

                if (ErrorLogger.isValidFile(imageFile)) {
                    uploadFile(imageFile, sendType, batchList, images, docs, audios, description, attachmentArray);
                }
            }
        }
    }

    /**
     * Callbacks made from doInBackground arrive on the task's background thread, so
     * implementations must move any UI work to the main thread.
     */
    public interface SendListener {
        void sendAnnouncementToAll(int sendType, String batchCode, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String description, JsonArray attachmentArray, boolean sendSms);

        void sendBatchAnnouncement(int sendType, ArrayList<BatchBaseModel> batchList, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String description, JsonArray attachmentArray, boolean sendSms);

        void onSendComplete(int sendType);

        void sendCourseAnnouncement(int sendType, int courseId, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String description, JsonArray attachmentArray, boolean sendSms);

        void notifyUploadStart(boolean showMessage, int fileCount, int sendType, ArrayList<BatchBaseModel> batchList, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String description, JsonArray attachmentArray);

        File compressFile(File file);

        void sendAnnouncementWithAttachments(int sendType, String batchCode, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, ArrayList<Attachment> prefilledAttachments, String description, JsonArray attachmentArray, boolean sendSms, int announcementId);
    }
}
