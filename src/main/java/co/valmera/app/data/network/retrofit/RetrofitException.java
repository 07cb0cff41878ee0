package co.valmera.app.data.network.retrofit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Failure of a network call: an HTTP answer other than 2xx, a network fault, or anything else.
 * HTTP errors carry the server's JSON error body ({"message": ..., "errorCode": ...}).
 */
public class RetrofitException extends RuntimeException {

    public enum ErrorKind { NETWORK, HTTP, UNEXPECTED }

    private final String url;
    private final Response<?> response;
    private final ErrorKind kind;
    private final Retrofit retrofit;
    private final JsonObject errorJson;

    RetrofitException(String message, String url, Response<?> response, ErrorKind kind,
                      Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
        this.errorJson = readErrorBody(response);
    }

    public static RetrofitException httpError(String url, Response<?> response, Retrofit retrofit) {
        String message = response == null ? null : response.code() + " " + response.message();
        return new RetrofitException(message, url, response, ErrorKind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, ErrorKind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, ErrorKind.UNEXPECTED, exception, null);
    }

    private static JsonObject readErrorBody(Response<?> response) {
        if (response == null || response.errorBody() == null) return null;
        try {
            JsonElement json = JsonParser.parseString(response.errorBody().string());
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public String getUrl() {
        return url;
    }

    public Response<?> getResponse() {
        return response;
    }

    public ErrorKind getKind() {
        return kind;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /** HTTP status code, or 0 when no answer came. */
    public int getCode() {
        return response == null ? 0 : response.code();
    }

    public String getErrorMessage() {
        return errorJson != null && errorJson.has("message") && !errorJson.get("message").isJsonNull()
                ? errorJson.get("message").getAsString() : null;
    }

    public int getErrorCode() {
        return errorJson != null && errorJson.has("errorCode") && !errorJson.get("errorCode").isJsonNull()
                ? errorJson.get("errorCode").getAsInt() : 0;
    }

    /** True when the call was made with a session token, so a 401 means the session expired. */
    public boolean isSession() {
        return response != null && response.raw().request().header("x-access-token") != null;
    }

    public boolean isTokenExpired() {
        return kind == ErrorKind.HTTP && getCode() == 401 && isSession();
    }

    /** True when the server answered (an HTTP error), so the call may be handed to the retry handling. */
    public boolean isRetryable() {
        return kind == ErrorKind.HTTP;
    }

    /** Logs the failure; an expired session is handled by the presenters' token refresh. */
    public void handleError() {
        app.util.ErrorLogger.logError(this);
    }

    /** The server's answer to a wrong or stale OTP (HTTP 400, as the sign-up presenter reads it too). */
    public boolean isInvalidOtp() {
        return kind == ErrorKind.HTTP && getCode() == 400;
    }
}
