/*
 * Posts subscriber activity records to the server and runs offline sync through the data manager
 * of the base presenter. updateSubscriber builds a JSON body, runs the request on the calling
 * thread and records the result with setSecure. On an expired-token 401 it calls
 * refreshAccessToken, and handleSuccess replays the update. syncOffline loads all stored items and
 * passes them to OfflineDownloadWrapper.performSync with a download tracker taken from the
 * context.
 */
package app.subscriber;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.jwplayer.SubscriberData;
import co.valmera.app.data.model.jwplayer.SubscriberUpdateResponse;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService;

import app.network.api.ApiDelegate;
import app.offline.manager.DownloadTracker;
import app.ui.base.AuthTokenPresenter;
import app.util.AppHelper;
import app.util.OfflineDownloadWrapper;
import app.util.SchedulerProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class SubscriberPresenter extends AuthTokenPresenter implements SubscriberContract {

    public DownloadTracker syncRepository;
    public SubscriberUpdateService subscriberUpdateService;

    /**
     * Set after construction by SubscriberPresenterMembersInjector.injectContext, so only methods
     * called after the factory's get returns can use it.
     */
    @Inject public Context context;

    /**
     * Constructor injection runs before field injection, so context is still null here and
     * syncRepository is assigned later, when syncOffline runs.
     */
    @Inject
    public SubscriberPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
        if(context != null)
            syncRepository = ((ValmeraApplication)context.getApplicationContext()).getDownloadTracker();
    }

    /**
     * A null list is ignored; otherwise the whole list goes to one performSync call with false and
     * null as its last arguments.
     */
    private void handleOfflineSyncResponse(List list) throws Exception {
        if(list != null){
            System.out.println("Response Offline Sync");
            OfflineDownloadWrapper.performSync(getDataManager(), syncRepository, list, false, null);
        }
    }

    /**
     * This method and the other fetch methods return the data manager's Integer directly, so the
     * work runs on the caller's thread.
     */
    @Override
    public Integer fetchCourseCount(String viewerId, int courseId) {
        return getDataManager().updateCount(viewerId, courseId);
    }

    @Override
    public Integer fetchContentStatus(String contentType, String condition, Long contentId) {
        return getDataManager().insertRecord(contentType, condition, contentId);
    }

    /**
     * Always sets five properties. duration and lastSeek are added only when the activity type
     * differs from the COUNT value, so a COUNT record yields five properties and any other type
     * yields seven.
     */
    public final JsonObject buildRequestParams(SubscriberData subscriberData) {
        JsonObject params = new JsonObject();
        params.addProperty("courseId", subscriberData.getCourseId());
        params.addProperty("contentId", subscriberData.getContentId());
        params.addProperty("contentType", subscriberData.getContentType());
        params.addProperty("activityType", subscriberData.getActivityType());
        params.addProperty("sourceType", subscriberData.getSourceType());
        if(!subscriberData.getActivityType().equals(AppHelper.CountMode.COUNT.getValue())) {
            params.addProperty("duration", subscriberData.getDuration());
            params.addProperty("lastSeek", subscriberData.getLastSeek());
        }
        return params;
    }

    @Override
    public void updateSubscriber(SubscriberData subscriberData) {
        // A course id of -1 means the record is never sent.
        if(subscriberData.getCourseId() != -1) {
            // Skips a VIEW record that has no positive duration and is not seek-only. A VIEW
            // record with duration 0 and isSeekOnly false sends nothing, while the same record
            // with isSeekOnly true is sent.
            if(!(subscriberData.getActivityType().equals(AppHelper.CountMode.VIEW.getValue())
                    && subscriberData.getDuration() <= 0 && !subscriberData.isSeekOnly())) {
                Call<SubscriberUpdateResponse> call = getDataManager().updateSubscriberActivityCall(getDataManager().getAuthToken(), buildRequestParams(subscriberData));

                // Receives the record's Gson JSON with false before the request runs, so this call
                // happens whatever the response is.
                getDataManager().setOnboardingComplete(new Gson().toJson(subscriberData), false);
                try {
                    // execute blocks until the response arrives, so this must not run on the
                    // Android main thread.
                    Response<SubscriberUpdateResponse> response = call.execute();
                    Log.d("OKTAG", response.message());
                    if (response.code() == 200) {
                        Log.d("OKTAG", response.message());
                        getDataManager().setSecure(true);
                    } else if (response.code() == 401) {
                        RetrofitException retrofitException = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                        if (retrofitException.isTokenExpired()) {
                            // handleSuccess reads the record back with the same bundle key and
                            // tag, so the two must stay in step.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PARAM_SUBSCRIBER_DATA", subscriberData);
                            refreshAccessToken(bundle, "API_UPDATE_SUBSCRIBER");
                        }
                    } else {
                        getDataManager().setSecure(false);
                    }
                } catch (IOException ioe) {
                    if (ioe.getMessage() != null)
                        Log.d("OKTAGE", ioe.getMessage());

                    getDataManager().setSecure(false);
                }
            }
        }
    }

    @Override
    public void setSubscriberUpdateService(SubscriberUpdateService subscriberUpdateService) {
        this.subscriberUpdateService = subscriberUpdateService;
    }

    @Override
    public Integer fetchActivityStatus(String activityPos, String activityTImestamp, Long activityId, Long timestamp, Long courseId) {
        return getDataManager().updateTimestamps(activityPos, activityTImestamp, activityId, timestamp, courseId);
    }

    @Override
    public void syncOffline() {
        System.out.println("Offline Sync");
        // Fetched here rather than in the constructor because context is set only after
        // construction.
        if(syncRepository == null && context != null)
            syncRepository = ((ValmeraApplication)context.getApplicationContext()).getDownloadTracker();
        // Adding the subscription to the composite disposable ties it to the presenter's other
        // subscriptions; both subscribing and observing use the io scheduler.
        getCompositeDisposable().add(getDataManager().getAllItems()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .subscribe(list -> {
                    handleOfflineSyncResponse(list);
                }, throwable -> {
                    //TODO Handle errors
                }));
    }

    @Override
    public Integer fetchProgress(String courseId, String contentStatus, int timestamp) {
        return getDataManager().updateProgress(courseId, contentStatus, timestamp);
    }

    /**
     * Acts only on the API_UPDATE_SUBSCRIBER tag and re-runs updateSubscriber with the record from
     * the bundle.
     */
    @Override
    public void handleSuccess(Bundle bundle, String API_TAG) {
        if(API_TAG.equals("API_UPDATE_SUBSCRIBER")) {
            updateSubscriber((SubscriberData) bundle.getSerializable("PARAM_SUBSCRIBER_DATA"));
        }
    }
}
