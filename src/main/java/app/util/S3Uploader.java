/*
 * Uploads a file to a signed URL and key that the caller already has, blocking the calling thread,
 * and reports to an AttachmentCallback. upload sends a plain body; uploadWithProgress sends a
 * ProgressRequestBody that also receives the listener. setListener must be called first, and each
 * method throws if file, signedUrl or s3Key is null.
 */
package app.util;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.notices.history.Attachment;

import app.network.api.ApiDelegate;
import app.presenter.callbacks.AttachmentCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class S3Uploader {

    public File file;
    public String s3Key;
    public String signedUrl;
    public String format;
    public AttachmentCallback listener;
    public ApiDelegate apiService;

    public S3Uploader(File file, String signedUrl, String s3Key, String format, ApiDelegate apiService) {
        this.file = file;
        this.s3Key = s3Key;
        this.signedUrl = signedUrl;
        this.format = format;
        this.apiService = apiService;
    }

    public void upload() {
        if (file == null || signedUrl == null || s3Key == null)
            throw new RuntimeException("Set file and S3 key/Url before calling execute()");

        // The media type is parsed from the format string itself, while the Content-Type argument
        // comes from getMimeType(format).
        RequestBody requestFile = RequestBody.create(MediaType.parse(format), file);
        Call<ResponseBody> call = apiService.putUrlBody(signedUrl, requestFile, FileUtils.getMimeType(format));
        try {
            Response<ResponseBody> message = call.execute();
            // Only exactly 200 counts as success; any other status goes to onFailure with the code
            // and the error body's text.
            if (message.code() == 200) {
                listener.onAttachmentOpened(new Attachment(format, s3Key, s3Key, file.getName()));
            } else {
                listener.onFailure(new Exception("Error Code : " + message.code() + "\n Error : " + message.errorBody()));
                System.out.println(ValmeraApplication.context.getString(R.string.failed_to_upload));
                System.out.println(message.errorBody());
            }
        } catch (Exception e) {
            listener.onFailure(e);
            e.printStackTrace();
        }
    }

    public void uploadWithProgress() {
        if (file == null || signedUrl == null || s3Key == null)
            throw new RuntimeException("Set file and S3 key/Url before calling execute()");

        // The body gets the MIME type and the listener, so it can report progress while it is
        // written.
        ProgressRequestBody requestFile = new ProgressRequestBody(file, FileUtils.getMimeType(format), listener);
        Call<ResponseBody> call = apiService.putUrlBody(signedUrl, requestFile, FileUtils.getMimeType(format));
        try {
            Response<ResponseBody> message = call.execute();
            if (message.code() == 200) {
                listener.onAttachmentOpened(new Attachment(format, s3Key, s3Key, file.getName()));
            } else {
                listener.onFailure(new Exception("Error Code : " + message.code() + "\n Error : " + message.errorBody()));
            }
        } catch (Exception e) {
            // If the first onFailure call throws, the listener is called a second time with that
            // new exception.
            try {
                listener.onFailure(e);
                e.printStackTrace();
            } catch (Exception ex) {
                listener.onFailure(ex);
                ex.printStackTrace();
            }
        }
    }


    public void setListener(AttachmentCallback listener) {
        this.listener = listener;
    }
}
