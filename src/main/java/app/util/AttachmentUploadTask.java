/*
 * Uploads one file in the background to a signed storage URL, then hands the result to an
 * AttachmentCallback on the main thread. doInBackground first asks the API for a signed URL. The
 * profile flag chooses the profile endpoint, which returns one data object, or the general
 * endpoint, which returns a list. It then PUTs the file to that URL synchronously and returns a
 * map holding s3_key, s3_url and format. onPostExecute turns that map into an Attachment, or
 * reports uploadError, which the background step sets and the main thread reads. setListener must
 * be called before execute(), because onPostExecute calls the listener without a null check.
 */
package app.util;

import android.os.AsyncTask;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.s3Upload.UploadResponseModel;
import co.valmera.app.data.model.s3Upload.UploadResponseModelProfile;
import co.valmera.app.data.network.retrofit.RetrofitException;

import app.network.api.ApiDelegate;
import app.presenter.callbacks.AttachmentCallback;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class AttachmentUploadTask extends AsyncTask<Void, Void, HashMap> {

    public File file;
    public AttachmentCallback listener;
    /**
     * Chooses both the endpoint for the signed URL and the shape of its response model; it is
     * fixed by the constructor that was used.
     */
    public boolean profileUpload = false;
    public ApiDelegate apiService;
    /**
     * Written in doInBackground and read in onPostExecute. It stays null when the signed-URL
     * request fails, so the listener then gets a generic exception instead.
     */
    private Exception uploadError;

    public AttachmentUploadTask(File file, ApiDelegate apiService) {
        this.profileUpload = false;
        this.file = file;
        this.apiService = apiService;
    }

    public AttachmentUploadTask(File file, ApiDelegate apiService, boolean profileUpload) {
        this.profileUpload = profileUpload;
        this.file = file;
        this.apiService = apiService;
    }

    /**
     * Runs on a worker thread, where the synchronous execute() calls are allowed. Both branches
     * are identical except for how the signed URL and key are pulled from the response.
     */
    @Override
    public HashMap doInBackground(Void... voids) {
        if (profileUpload) {
            UploadResponseModelProfile uploadResponseModel = getUploadProfile(AppUtils.buildExtensionJson(FileUtils.getFileExtension(file), 1, profileUpload));
            HashMap<String, String> response = new HashMap<>();

            // getUploadProfile returns null for a non-200 status, a 401 or an IOException. The
            // task then ends without a request to the signed URL.
            if (uploadResponseModel == null || uploadResponseModel.getData() == null)
                return null;

            String format = FileUtils.getFileExtension(file);
            RequestBody requestFile = RequestBody.create(MediaType.parse(format), file);
            // The Content-Type comes from getMimeType, so an extension not in its table, or one in
            // upper case, is sent as application/octet-stream.
            Call<ResponseBody> call = apiService.putUrlBody(uploadResponseModel.getData().getUploadSignedUrl(), requestFile, FileUtils.getMimeType(format));

            try {
                Response<ResponseBody> message = call.execute();
                // Only exactly 200 counts as success. A 201 or 204 from the storage endpoint takes
                // the failure branch and returns null.
                if (message.code() == 200) {
                    System.out.println(message.code());
                    // These three keys are the ones onPostExecute reads back. Renaming them on one
                    // side only breaks the handoff.
                    response.put("s3_key", uploadResponseModel.getData().getKey());
                    response.put("s3_url", uploadResponseModel.getData().getUploadSignedUrl());
                    response.put("format", FileUtils.getFileExtension(file));
                } else {
                    System.out.println(ValmeraApplication.context.getString(R.string.failed_to_upload));
                    System.out.println(message.errorBody());
                    uploadError = new Exception("Error Code : " + message.code() + "\n" +
                            " Error : " + message.errorBody());
                    return null;
                }

            } catch (Exception e) {
                // Any exception from the PUT, including a runtime one, is logged and stored, so
                // onPostExecute can pass it to the listener.
                System.out.println(ValmeraApplication.context.getString(R.string.failed_to_upload));
                uploadError = e;
                ErrorLogger.logError(e);
                return null;
            }
            return response;
        } else {
            UploadResponseModel uploadResponseModel = getUploadResponse(AppUtils.buildExtensionJson(FileUtils.getFileExtension(file), 1, profileUpload));
            HashMap<String, String> response = new HashMap<>();

            // The list form also fails when empty, since only the entry at index 0 is used below.
            if (uploadResponseModel == null || uploadResponseModel.getData() == null || uploadResponseModel.getData().size() <= 0)
                return null;

            String format = FileUtils.getFileExtension(file);
            RequestBody requestFile = RequestBody.create(MediaType.parse(format), file);
            Call<ResponseBody> call = apiService.putUrlBody(uploadResponseModel.getData().get(0).getUploadSignedUrl(), requestFile, FileUtils.getMimeType(format));

            try {
                Response<ResponseBody> message = call.execute();
                if (message.code() == 200) {
                    System.out.println(message.code());
                    response.put("s3_key", uploadResponseModel.getData().get(0).getKey());
                    response.put("s3_url", uploadResponseModel.getData().get(0).getUploadSignedUrl());
                    response.put("format", FileUtils.getFileExtension(file));
                } else {
                    System.out.println(ValmeraApplication.context.getString(R.string.failed_to_upload));
                    System.out.println(message.errorBody());
                    uploadError = new Exception("Error Code : " + message.code() + "\n" +
                            " Error : " + message.errorBody());
                    return null;
                }


            } catch (Exception e) {
                System.out.println(ValmeraApplication.context.getString(R.string.failed_to_upload));
                uploadError = e;
                ErrorLogger.logError(e);
                return null;
            }
            return response;
        }
    }

    /**
     * Blocks the calling thread, so call it only off the main thread. A 200 returns the body,
     * which may itself be null. A 401 is handed to RetrofitException.handleError, and every other
     * status or IOException yields null.
     */
    public UploadResponseModelProfile getUploadProfile(JsonObject params) {
        Call<UploadResponseModelProfile> call = apiService.getS3ProfileUploadUrl(params);
        Response<UploadResponseModelProfile> response;
        try {
            response = call.execute();
            if (response.code() == 200) {
                return response.body();
            } else if (response.code() == 401) {
                RetrofitException appException = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                appException.handleError();
                return null;
            }
        } catch (IOException e) {
        }
        return null;
    }

    public void setListener(AttachmentCallback listener) {
        this.listener = listener;
    }

    public UploadResponseModel getUploadResponse(JsonObject params) {
        // Unlike the profile request, this one passes the auth token explicitly as the first
        // argument.
        Call<UploadResponseModel> call = apiService.getS3SignedUrl(apiService.getAuthToken(), params);
        Response<UploadResponseModel> response;
        try {
            response = call.execute();
            if (response.code() == 200) {
                return response.body();
            } else if (response.code() == 401) {
                RetrofitException appException = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                appException.handleError();
                return null;
            }
        } catch (IOException e) {
        }
        return null;
    }

    @Override
    public void onPostExecute(HashMap data) {
        if (data == null) {
            System.out.println(ValmeraApplication.context.getString(R.string.failed_to_upload));
            listener.onFailure(uploadError != null ? uploadError : new Exception("Failed to upload map is null"));
        } else {
            try {
                String url = (String) data.get("s3_url");
                String key = (String) data.get("s3_key");
                // doInBackground always stores "format" on success. The fallback, text after the
                // last dot of the URL, applies only to maps without that key.
                String format = data.get("format") == null ? url.substring(url.lastIndexOf('.') + 1) : (String) data.get("format");
                // The key fills both the second and third Attachment arguments, and the display
                // name is the local file's name.
                listener.onAttachmentOpened(new Attachment(format, key, key, file.getName()));
            } catch (Exception e) {
                e.printStackTrace();

                listener.onFailure(e);
            }
        }
    }

    @Override
    public void onPreExecute() {
        // check if all values are set up and throw error if not
        if (file == null || apiService == null) {
            // onPreExecute runs synchronously inside execute(), so this exception reaches the
            // caller of execute() and no background work starts.
            throw new RuntimeException("Set file and cloudinaryFolder before calling execute()");
        }
    }
}
