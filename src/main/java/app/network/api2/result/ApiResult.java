package app.network.api2.result;

/**
 * Outcome of a call served as LiveData: the body on success, else the error.
 */
public final class ApiResult<T> {
    private final T data;
    private final Exception error;

    public ApiResult(T data, Exception error) {
        this.data = data;
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public Exception getError() {
        return error;
    }
}
