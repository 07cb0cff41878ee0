/*
 * Uploads the photos, documents and audio files listed in a Message's Bundle on an AsyncTask
 * background thread, then hands the request JSON to the listener to send. dispatchUploads picks a
 * route by API tag. Each file gets a signed slot through postNotification and is passed to
 * S3Uploader, whose success callback writes the file's details into the request JSON. Any failure
 * sets uploadFailed, which suppresses onNotificationSent, while onUploadComplete still runs at the
 * end of doInBackground. setListener must come before execute, since the title fallback and the
 * final send use the listener without a null check.
 */
package app.attachment.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import app.network.api.ApiDelegate;
import app.presenter.callbacks.AttachmentCallback;
import app.util.AppUtils;
import app.util.ErrorLogger;
import app.util.FileUtils;
import app.util.S3Uploader;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.s3Upload.UploadResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;

import co.valmera.app.R;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class AttachmentUploadTask extends AsyncTask <Message,Void,Void> {
    public UploadListener listener;
    public ApiDelegate dataManager;
    /**
     * Set by markUploadFailed and read once at the end of dispatchUploads; one failed file is
     * enough to stop the request from being handed on.
     */
    private boolean uploadFailed;

    public AttachmentUploadTask(ApiDelegate dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public Void doInBackground(Message... messages) {
        // Only the first Message is used: arg1 carries the notification id and getData carries the
        // upload parameters.
        Message message = messages[0];
        int notifId = message.arg1;
        Gson gson = new Gson();
        Bundle bundle = message.getData();

        if (bundle != null) {
            // A missing title falls back to the app name, which is looked up through the
            // listener's context.
            String notifTitle = bundle.getString("PARAM_NOTIF_TITLE") != null ? bundle.getString("PARAM_NOTIF_TITLE") : listener.getContext().getString(R.string.app_name);
            // Missing file lists become empty lists, so the size checks in dispatchUploads need no
            // null handling.
            ArrayList<String> images = bundle.getStringArrayList("PARAM_PHOTOS") != null ? bundle.getStringArrayList("PARAM_PHOTOS") : new ArrayList<>();
            ArrayList<String> docs = bundle.getStringArrayList("PARAM_DOCS") != null ? bundle.getStringArrayList("PARAM_DOCS") : new ArrayList<>();
            ArrayList<String> audios = bundle.getStringArrayList("PARAM_AUDIOS") != null ? bundle.getStringArrayList("PARAM_AUDIOS") : new ArrayList<>();
            // A missing JSON payload yields an empty paramsNew. The non-notification branch then casts
            // its "attachments" member, which may not be present.
            JsonObject paramsNew = bundle.getString("PARAM_JSON_OBJECT") != null ? gson.fromJson(bundle.getString("PARAM_JSON_OBJECT"), JsonObject.class) : new JsonObject();
            // PARAM_ID defaults to an empty string, so onNotificationSent gets "" rather than null
            // when no id was supplied.
            dispatchUploads(notifId, images, docs, audios, notifTitle, paramsNew, bundle.getString("PARAM_ID", ""), bundle.getString("PARAM_API_TAG"));
        }
        // onUploadComplete runs even when the Bundle was null and nothing was uploaded, and it
        // reports the same arg1 id.
        UploadListener listener1 = listener;
        if (listener1 != null) {
            listener1.onUploadComplete(message.arg1);
        }
        return null;
    }

    /**
     * Requests signed upload slots described by params through getS3SignedUrl. The parsed body is
     * returned only on exactly 200; any other code or an IOException yields null, which both
     * upload methods treat as a failed file.
     */
    public UploadResponseModel postNotification(JsonObject params) {

        Call<UploadResponseModel> call = dataManager.getS3SignedUrl(dataManager.getAuthToken(), params);
        try {
            Response<UploadResponseModel> response = call.execute();
            if (response.code() == 200) {
                return response.body();
            } else if (response.code() == 401) {
                RetrofitException.httpError(response.raw().request().url().toString(), response, null).isTokenExpired();
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public final void dispatchUploads(int notifId, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, String currentNotifTitle, JsonObject jsonObjetcParams, String id, String currentApiTag) {
        switch ( currentApiTag) {
            // Notification tags upload images only, writing each URL into params as imageUrl, and
            // their docs and audios are ignored. Because addProperty replaces an existing member,
            // params keeps the URL written last when there are several images.
            case "API_CREATE_NEW_NOTIFICATION"://image only
            case "API_CREATE_EDIT_NEW_NOTIFICATION"://image only
                if (images.size() > 0) {
                    uploadPhotosForNotification(notifId, images, currentNotifTitle, jsonObjetcParams);
                }
                break;
            default:
                // Every other tag appends to the attachments array inside params. get returns the
                // stored array itself, so entries added to it appear in the JSON passed to
                // onNotificationSent. Uploads run images first, then docs, then audios.
                JsonArray attachments = (JsonArray) jsonObjetcParams.get("attachments");
                if (images.size() > 0) {
                    uploadPhotos(notifId, images, docs, audios, currentNotifTitle, attachments);
                }
                if (docs.size() > 0) {
                    uploadDocs(notifId, images, docs, audios, currentNotifTitle, attachments);
                }
                if (audios.size() > 0) {
                    uploadAudios(notifId, images, docs, audios, currentNotifTitle, attachments);
                }
                break;
        }
        // listener is not null-checked here, unlike the other call sites. A failed upload has
        // shown its error, so nothing is sent without the file.
        if (!uploadFailed) listener.onNotificationSent(notifId, jsonObjetcParams,currentApiTag,currentNotifTitle, id);
    }

    /**
     * Files that are missing or fail ErrorLogger.isValidFile are skipped without marking a
     * failure, so the request can still be sent without them.
     */
    public final void uploadAudios(int notifId,ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, final String currentNotifTitle, final JsonArray attachments) {
        for (int i = 0; i < audios.size(); i++) {
            File file = new File(audios.get(i));
            if (file.exists() && ErrorLogger.isValidFile(file)) {
                uploadAttachment(file,notifId, images, docs, audios, currentNotifTitle, attachments);
            }
        }
    }

    /**
     * Uses the same skipping rule as uploadAudios: an absent or rejected document is dropped
     * without an error notice.
     */
    public final void uploadDocs(int notifId, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, final String currentNotifTitle, final JsonArray attachments) {
        for (int i = 0; i < docs.size(); i++) {
            File file = new File(docs.get(i));
            if (file.exists() && ErrorLogger.isValidFile(file)) {
                uploadAttachment(file, notifId,images, docs, audios, currentNotifTitle, attachments);
            }
        }
    }

    /** Shows the upload error on the notification and keeps it from being sent without the file. */
    private void markUploadFailed(int notifId, String currentNotifTitle) {
        uploadFailed = true;
        if (listener != null) {
            listener.showProgress(3, notifId, currentNotifTitle, ValmeraApplication.getAppContext().getString(co.valmera.app.R.string.failed_to_upload));
        }
    }

    /**
     * Gets one signed slot for the file's extension and hands the file to S3Uploader. If no slot
     * is returned, the upload fails as when the storage refuses the file. On success, a format,
     * public_id, url and fileName entry is appended to attachments.
     */
    public final void uploadAttachment(File file, final int notifId, final ArrayList<String> images, final ArrayList<String> docs, final ArrayList<String> audios, final String currentNotifTitle, final JsonArray attachments) {
        if (listener != null) {
            String contentText = ValmeraApplication.getAppContext().getString(co.valmera.app.R.string.uploading_files);
            listener.showProgress(1, notifId, currentNotifTitle, contentText);
        }
        UploadResponseModel uploadResponse = postNotification(AppUtils.buildExtensionJson(FileUtils.getFileExtension(file), 1, false));
        // A new slot is requested for every file, and only the first entry of the returned data is
        // used for the upload.
        if (uploadResponse != null && uploadResponse.getData() != null && uploadResponse.getData().size() > 0) {
            S3Uploader uploadTask = new S3Uploader(file, uploadResponse.getData().get(0).getUploadSignedUrl(),
                    uploadResponse.getData().get(0).getKey(), FileUtils.getFileExtension(file), dataManager);
            uploadTask.setListener(new AttachmentCallback() { // implements AttachmentCallback
                @Override
                public void onAttachmentOpened(Attachment attachment) {
                    JsonObject reqParams = new JsonObject();
                    reqParams.addProperty("format", attachment.getFormat());
                    reqParams.addProperty("public_id", attachment.getPublic_id());
                    reqParams.addProperty("url", attachment.getUrl());
                    reqParams.addProperty("fileName", attachment.getFileName());
                    // attachments is the array held inside the request JSON, so this write changes
                    // what onNotificationSent later receives.
                    attachments.add(reqParams);
                }

                @Override
                public void onFailure(Exception e) {
                    markUploadFailed(notifId, currentNotifTitle);
                }

                @Override
                public void onIdReceived(Long id) {

                }
            });
            uploadTask.upload();
        } else {
            markUploadFailed(notifId, currentNotifTitle);
        }
    }

    /**
     * Follows the same slot-and-upload sequence as uploadAttachment, but a successful upload
     * stores its URL on params as imageUrl instead of adding an attachment entry.
     */
    public final void uploadImage(File file, final int notifId, final ArrayList<String> images, final String currentNotifTitle, final JsonObject params) {
        if (listener != null) {
            String contentText = ValmeraApplication.getAppContext().getString(co.valmera.app.R.string.uploading_files);
            listener.showProgress(1, notifId, currentNotifTitle, contentText);
        }
        UploadResponseModel uploadResponse = postNotification(AppUtils.buildExtensionJson(FileUtils.getFileExtension(file), 1, false));
        if (uploadResponse != null && uploadResponse.getData() != null && uploadResponse.getData().size() > 0) {
            S3Uploader uploadTask = new S3Uploader(file, uploadResponse.getData().get(0).getUploadSignedUrl(),
                    uploadResponse.getData().get(0).getKey(), FileUtils.getFileExtension(file), dataManager);
            uploadTask.setListener(new AttachmentCallback() { // implements AttachmentCallback
                @Override
                public void onAttachmentOpened(Attachment attachment) {
                    params.addProperty("imageUrl", attachment.getUrl());
                }

                @Override
                public void onFailure(Exception e) {
                    System.out.println(ValmeraApplication.context.getString(co.valmera.app.R.string.failed_to_upload));
                    markUploadFailed(notifId, currentNotifTitle);
                }

                @Override
                public void onIdReceived(Long id) {

                }
            });
            uploadTask.upload();
        } else {
            markUploadFailed(notifId, currentNotifTitle);
        }
    }

    /**
     * Existence is checked on the original path, while ErrorLogger.isValidFile runs on the file
     * returned by listener.transformFile; without a listener the original file is validated as is.
     */
    public final void uploadPhotosForNotification(int notifId, ArrayList<String> images, final String currentNotifTitle, JsonObject params) {
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            if (file.exists()) {
                if (listener != null) {
                    file = listener.transformFile(file);
                }
                if (ErrorLogger.isValidFile(file)) {
                    uploadImage(file,notifId, images, currentNotifTitle, params);
                }
            }
        }
    }

    /**
     * As in uploadPhotosForNotification, images go through transformFile before validation, unlike
     * docs and audios, and each accepted image becomes an attachment entry.
     */
    public final void uploadPhotos(int notifId, ArrayList<String> images, ArrayList<String> docs, ArrayList<String> audios, final String currentNotifTitle, final JsonArray attachments) {
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            if (file.exists()) {
                if (listener != null) {
                    file = listener.transformFile(file);
                }
                if (ErrorLogger.isValidFile(file)) {
                    uploadAttachment(file,notifId, images, docs, audios, currentNotifTitle, attachments);
                }
            }
        }
    }

    /**
     * Lists the callbacks the task needs from its host. showProgress receives state 1 while
     * uploading and state 3 on failure, matching the presenter's states. onNotificationSent
     * receives the request JSON after the uploads, and onUploadComplete receives the message's
     * arg1 once per run.
     */
    public interface UploadListener {

        Context getContext();

        void onUploadComplete(int id);

        File transformFile(File image);

        void onNotificationSent(int notifId,  JsonObject jsonObject,String currentApiTag,String currentNotifTitle,String id);

        void showProgress(int state, int notifId, String title, String contentText);
    }

}
