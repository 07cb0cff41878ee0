/*
 * Sends the server request behind an upload notification and reports the outcome through the
 * attached AttachmentUploadService. createNotification, editNotification, updateHomework and
 * addFolder each show progress state 1 and run their Retrofit call synchronously on the calling
 * thread. A 200 then shows state 2 and broadcasts apiTag locally; any other outcome shows state 3
 * with a message. On a 401 with an expired token they instead pack their arguments into a Bundle
 * under a fixed tag and pass it to refreshAccessToken, and handleSuccess takes such a Bundle and
 * tag and calls the matching method again. setService must be called first, since these paths read
 * the service field.
 */
package app.attachment.upload;

import android.content.Intent;
import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.ui.base.AuthTokenPresenter;
import app.util.SchedulerProvider;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class AttachmentUploadPresenter extends AuthTokenPresenter implements AttachmentUploadView {

    /**
     * Assigned only through setService; the actions use it for progress display, string lookup and
     * follow-up calls such as refreshList, so it must be set before the first action runs.
     */
    public AttachmentUploadService service;

    /**
     * Dagger builds the presenter with the data layer, the scheduler provider and the disposable
     * container, all of which go to the base presenter.
     */
    @Inject
    public AttachmentUploadPresenter(ApiDelegate dataManager, SchedulerProvider helper, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, helper, compositeDisposable);
    }

    /**
     * Posts params as a new notification. apiTag is used only as the success broadcast action and
     * is carried through a token refresh, while the replay tag passed to refreshAccessToken is a
     * fixed string.
     */
    @Override
    public void createNotification(int notifId, JsonObject params, String apiTag, String notifTitle) {
        service.showProgress(1, notifId, notifTitle, service.getString(R.string.processing_upload));
        Call<BaseResponseModel> call = getDataManager().postNotification(getDataManager().getAuthToken(), params);
        try {
            // execute blocks the calling thread until a response arrives or an IOException is
            // thrown, so this method must not be called on the main thread.
            Response<BaseResponseModel> response = call.execute();
            // Only exactly 200 counts as success; a 201 or 204, for example, falls through to the
            // generic error branch and shows the server's error message.
            if (response.code() == 200) {
                showSuccess(notifId, notifTitle, service.getString(R.string.sent_successfully), apiTag);
            } else if (response.code() == 401) {
                // The exception is built from the response here only to ask whether the token
                // expired and to read its message; it is never thrown.
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                if (error.isTokenExpired()) {
                    // Everything needed to rerun the call goes into the Bundle, and params travel
                    // as a JSON string that handleSuccess parses back into a JsonObject.
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_NOTIF_ID", notifId);
                    bundle.putString("PARAM_NOTIF_TITLE", notifTitle);
                    bundle.putString("PARAM_API_TAG", apiTag);
                    bundle.putString("PARAM_JSON_OBJECT", new Gson().toJson(params, JsonObject.class));
                    // This tag must match a case label in handleSuccess; renaming it on one side
                    // only stops the retry after a refresh.
                    refreshAccessToken(bundle, "API_CREATE_NEW_NOTIFICATION");
                } else {
                    showError(notifId, notifTitle, error.getErrorMessage());
                }
            } else {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                showError(notifId, notifTitle, error.getErrorMessage());
            }
        } catch (IOException e) {
            // With no response to read a message from, a transport failure shows a generic string
            // resource instead.
            showError(notifId, notifTitle, service.getString(R.string.error_processing_request));
        }
    }

    /**
     * Same flow as createNotification, but it updates the notification identified by id; id is
     * also stored in the replay Bundle so the retried call targets the same record.
     */
    @Override
    public void editNotification(int notifId, JsonObject params, String apiTag, String notifTitle, String id){
        service.showProgress(1, notifId, notifTitle, service.getString(R.string.processing_upload));
        Call<BaseResponseModel> call = getDataManager().updateNotificationCall(getDataManager().getAuthToken(), id, params);
        try {
            Response<BaseResponseModel> response = call.execute();
            if (response.code() == 200) {
                showSuccess(notifId, notifTitle, service.getString(R.string.sent_successfully), apiTag);
            } else if (response.code() == 401) {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                if (error.isTokenExpired()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_NOTIF_ID", notifId);
                    bundle.putString("PARAM_NOTIF_TITLE", notifTitle);
                    bundle.putString("PARAM_API_TAG", apiTag);
                    bundle.putString("PARAM_JSON_OBJECT", new Gson().toJson(params, JsonObject.class));
                    bundle.putString("PARAM_ID", id);
                    refreshAccessToken(bundle, "API_CREATE_EDIT_NEW_NOTIFICATION");
                } else {
                    showError(notifId, notifTitle, error.getErrorMessage());
                }
            } else {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                showError(notifId, notifTitle, error.getErrorMessage());
            }
        } catch (IOException e) {
            showError(notifId, notifTitle, service.getString(R.string.error_processing_request));
        }
    }


    /**
     * Replays a request after the token refresh. The Bundle's JSON is parsed back into params, and
     * unknown tags do nothing.
     */
    @Override
    public void handleSuccess(Bundle bundle, String apiTag) {
        // Each case rebuilds the arguments from the keys written before refreshAccessToken;
        // API_CREATE_EDIT_NEW_NOTIFICATION additionally reads PARAM_ID for the target record.
        switch (apiTag) {
            case "API_CREATE_NEW_NOTIFICATION":
                createNotification(bundle.getInt("PARAM_NOTIF_ID"), new Gson().fromJson(bundle.getString("PARAM_JSON_OBJECT"), JsonObject.class), bundle.getString("PARAM_API_TAG"), bundle.getString("PARAM_NOTIF_TITLE"));
                break;
            case "API_CREATE_EDIT_NEW_NOTIFICATION":
                editNotification(bundle.getInt("PARAM_NOTIF_ID"), new Gson().fromJson(bundle.getString("PARAM_JSON_OBJECT"), JsonObject.class), bundle.getString("PARAM_API_TAG"), bundle.getString("PARAM_NOTIF_TITLE"), bundle.getString("PARAM_ID"));
                break;
            case "API_UPDATE_HW":
                updateHomework(bundle.getInt("PARAM_NOTIF_ID"), new Gson().fromJson(bundle.getString("PARAM_JSON_OBJECT"), JsonObject.class), bundle.getString("PARAM_API_TAG"), bundle.getString("PARAM_NOTIF_TITLE"));
                break;
            case "API_CREATE_TUTOR_HW":
                createTutorHomework(bundle.getInt("PARAM_NOTIF_ID"), new Gson().fromJson(bundle.getString("PARAM_JSON_OBJECT"), JsonObject.class), bundle.getString("PARAM_API_TAG"), bundle.getString("PARAM_NOTIF_TITLE"));
                break;
            case "API_ADD_FOLDER":
                addFolder(bundle.getInt("PARAM_NOTIF_ID"), new Gson().fromJson(bundle.getString("PARAM_JSON_OBJECT"), JsonObject.class), bundle.getString("PARAM_API_TAG"), bundle.getString("PARAM_NOTIF_TITLE"));
                break;
        }
    }

    /**
     * Moves the notification to state 2 and sends a LocalBroadcastManager broadcast whose action
     * is apiTag, so only receivers inside this app registered for that tag see it.
     */
    public final void showSuccess(int notifId, String notifTitle, String successMsg, String apiTag) {
        service.showProgress(2, notifId, notifTitle, successMsg);
        Intent intent = new Intent(apiTag);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
    }

    /**
     * State 3 is the failure state; every error branch and the IOException handler in this class
     * end here.
     */
    public final void showError(int notifId, String notifTitle, String errorMsg) {
        service.showProgress(3, notifId, notifTitle, errorMsg);
    }

    @Override
    public void setService(AttachmentUploadService attachmentUploadService) {
        this.service = attachmentUploadService;
    }


    /**
     * Sends edited homework. After the success notice on a 200, tutor users get a list refresh
     * from the service and all other users get the screen closed.
     */
    @Override
    public void updateHomework(int notifId, JsonObject params, String apiTag, String notifTitle){
        service.showProgress(1, notifId, notifTitle, service.getString(R.string.processing_upload));
        Call<BaseResponseModel> call = getDataManager().editHomework(getDataManager().getAuthToken(), params);
        try {
            Response<BaseResponseModel> response = call.execute();
            if (response.code() == 200) {
                showSuccess(notifId, notifTitle, service.getString(R.string.updated_successfully), apiTag);
                if (isTutorUser()) service.refreshList();
                else service.closeScreen();
            } else if (response.code() == 401) {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                if (error.isTokenExpired()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_NOTIF_ID", notifId);
                    bundle.putString("PARAM_NOTIF_TITLE", notifTitle);
                    bundle.putString("PARAM_API_TAG", apiTag);
                    bundle.putString("PARAM_JSON_OBJECT", new Gson().toJson(params, JsonObject.class));
                    refreshAccessToken(bundle, "API_UPDATE_HW");
                } else {
                    showError(notifId, notifTitle, error.getErrorMessage());
                }
            } else {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                showError(notifId, notifTitle, error.getErrorMessage());
            }
        } catch (IOException e) {
            showError(notifId, notifTitle, service.getString(R.string.error_processing_request));
        }
    }

    @Override
    public void createTutorHomework(int notifId, JsonObject params, String apiTag, String notifTitle) {
    }

    /**
     * Creates folders from params. On a 200 the service refreshes with true when params has a
     * parentFolderId member, and with false otherwise.
     */
    @Override
    public void addFolder(int notifId, JsonObject params, String apiTag, String notifTitle) {
        service.showProgress(1, notifId, notifTitle, service.getString(R.string.processing_upload));
        Call<BaseResponseModel> call = getDataManager().createFolders(getDataManager().getAuthToken(), params);
        try {
            Response<BaseResponseModel> response = call.execute();
            if (response.code() == 200) {
                showSuccess(notifId, notifTitle, service.getString(R.string.added_successfully), apiTag);
                service.refreshFolder(params.has("parentFolderId"));
            } else if (response.code() == 401) {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                if (error.isTokenExpired()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_NOTIF_ID", notifId);
                    bundle.putString("PARAM_NOTIF_TITLE", notifTitle);
                    bundle.putString("PARAM_API_TAG", apiTag);
                    bundle.putString("PARAM_JSON_OBJECT", new Gson().toJson(params, JsonObject.class));
                    refreshAccessToken(bundle, "API_ADD_FOLDER");
                } else {
                    showError(notifId, notifTitle, error.getErrorMessage());
                }
            } else {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                showError(notifId, notifTitle, error.getErrorMessage());
            }
        } catch (IOException e) {
            showError(notifId, notifTitle, service.getString(R.string.error_processing_request));
        }
    }


}
