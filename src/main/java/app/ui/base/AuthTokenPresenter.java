/*
 * Presenter that refreshes the access token synchronously. It runs the refresh call on the calling
 * thread, saves the new token and expiry on success, and then passes the original bundle and call
 * name to handleSuccess.
 */
package app.ui.base;

import android.os.Bundle;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import co.valmera.app.data.model.base.AuthTokenModel;
import co.valmera.app.ui.base.BasePresenter;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class AuthTokenPresenter<V extends SessionView> extends BasePresenter {

    public AuthTokenPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public void refreshAccessToken(Bundle bundle, String currentCall) {
        Call<AuthTokenModel> authTokenCall = getDataManager().refreshAccessTokenCall(getRefreshToken());
        try {
            // Retrofit's execute runs the request on the calling thread, so callers must be off
            // the Android main thread.
            Response<AuthTokenModel> newAuthTokenResponse = authTokenCall.execute();
            if (newAuthTokenResponse.code() == 200) {
                AuthTokenModel authTokenModel = newAuthTokenResponse.body();
                getDataManager().saveToken(authTokenModel.getAuthToken().getToken());
                getDataManager().saveTokenExpiryTime(authTokenModel.getAuthToken().getTokenExpiryTime());

                handleSuccess(bundle, currentCall);
            } else {
                setLoading(true);
            }
        } catch (IOException ignored) {
            setLoading(true);
        }
    }
}
