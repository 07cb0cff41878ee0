/*
 * Uploads a chat message's local attachment on a background thread. doInBackground takes a
 * ResultReceiver and a MessageV2 from the bundle of an Android Message. If the message has a local
 * attachment path, uploadMessageAttachment fetches a signed upload URL and hands the file to
 * S3Uploader. Results reach the receiver as code 1 with the message carrying its new attachment
 * URL, or code 2 with the message marked NOT_SENT. Once that step returns, or when there is
 * nothing to upload, the optional UploadListener receives the request's arg1.
 */
package e.a.a.w.c.chat;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import co.valmera.app.data.model.chatV2.MessageStatus;
import co.valmera.app.data.model.chatV2.MessageV2;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.s3Upload.UploadResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;

import app.network.api.ApiDelegate;
import app.presenter.callbacks.AttachmentCallback;
import app.util.AppUtils;
import app.util.ErrorLogger;
import app.util.FileUtils;
import app.util.S3Uploader;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;

public class MessageUploadTask extends AsyncTask<Message, Void, Void> {

    public static String TAG = MessageUploadTask.class.getSimpleName();

    public UploadListener listener;

    public ApiDelegate dataManager;

    public MessageUploadTask(ApiDelegate dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public Void doInBackground(Message... messages) {
        // Only the first Message is used, and any others passed to execute are ignored. An empty
        // array throws here before anything else runs.
        Message request = messages[0];
        Bundle data = request.getData();

        // These keys must match the ones the sender used. A missing key makes getParcelable return
        // null.
        final ResultReceiver receiver = data.getParcelable("param_result_receiver");
        final MessageV2 message = data.getParcelable("param_message");

        if (message != null) {
            try {
                // A message whose local path is null or empty is skipped, and no result is sent to
                // the receiver for it.
                if (!TextUtils.isEmpty(message.getMessageAttachmentLocalPath())) {
                    uploadMessageAttachment(message, receiver);
                }
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }

        // The listener runs whether or not an upload happened, and it runs on the background
        // thread.
        if(listener != null) {
            listener.onUploadComplete(request.arg1);
        }

        return null;
    }

    public final void uploadMessageAttachment(final MessageV2 message, final ResultReceiver resultReceiver) {
        final File file = new File(message.getMessageAttachmentLocalPath());
        // requestUpload blocks on the network. That is acceptable only because this code runs
        // inside doInBackground.
        final UploadResponseModel uploadResponse = requestUpload(
                AppUtils.buildExtensionJson(FileUtils.getFileExtension(file), 1, false));
        // Only the first data entry supplies the signed URL and key. A null response, null data or
        // an empty list goes to the failure branch.
        if (uploadResponse != null && uploadResponse.getData() != null && uploadResponse.getData().size() > 0) {
            S3Uploader uploader = new S3Uploader(file,
                    uploadResponse.getData().get(0).getUploadSignedUrl(),
                    uploadResponse.getData().get(0).getKey(),
                    FileUtils.getFileExtension(file), dataManager);
            // onIdReceived is empty, so any id the uploader reports is ignored. The other two
            // methods send code 1 or code 2 with the message under the key "message".
            uploader.setListener(new AttachmentCallback() {
                @Override
                public void onIdReceived(Long id) {

                }

                @Override
                public void onAttachmentOpened(Attachment responseAttachment) {
                    Log.d(TAG, responseAttachment.getFileName() + " uploaded");
                    // Only the attachment URL changes here; the local path and the status are left
                    // as they were.
                    message.setMessageAttachmentUrl(responseAttachment.getUrl());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("message", message);
                    resultReceiver.send(1, bundle);
                }

                @Override
                public void onFailure(Exception obj) {
                    Log.d(TAG, "Uploaded failed");
                    message.setMessageStatus(MessageStatus.NOT_SENT.getStatus());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("message", message);
                    resultReceiver.send(2, bundle);
                }
            });
            uploader.upload();
        } else {
            // This sends code 2, the same code as onFailure, so the receiver cannot tell a
            // signed-URL failure from a failed upload.
            Log.d(TAG, "Uploaded failed : Unable to get S3 Url");
            message.setMessageStatus(MessageStatus.NOT_SENT.getStatus());
            Bundle bundle = new Bundle();
            bundle.putParcelable("message", message);
            resultReceiver.send(2, bundle);
        }
    }

    /**
     * Runs the signed-URL request synchronously with the stored auth token. For example, status
     * 200 returns the parsed body. Status 401 builds a RetrofitException, calls handleError, then
     * returns null. Any other status, or an IOException, also returns null.
     */
    public UploadResponseModel requestUpload(JsonObject fileNameMap) {
        Call<UploadResponseModel> uploadCall = dataManager
                .getS3SignedUrl(dataManager.getAuthToken(), fileNameMap);
        try {
            retrofit2.Response<UploadResponseModel> veryFirstResponse = uploadCall.execute();
            if (veryFirstResponse.code() == 200)
                return veryFirstResponse.body();
            else if (veryFirstResponse.code() == 401) {
                RetrofitException.httpError(veryFirstResponse.raw().request().url().toString(), veryFirstResponse, null).handleError();
            }
        } catch (IOException ex) { }
        return null;
    }

    /**
     * Set this before execute. doInBackground reads the field once, after the upload step.
     */
    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * The id passed to onUploadComplete is the arg1 of the processed Message.
     */
    public interface UploadListener {
        void onUploadComplete(int id);
    }

}
