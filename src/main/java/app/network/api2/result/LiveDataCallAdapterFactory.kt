/*
 * Plugs a LiveData adapter into Retrofit: get claims only LiveData<ApiResult<T>> return types and
 * hands T to the converter. adapt waits until the LiveData first becomes active, then posts one
 * ApiResult from the Retrofit callback.
 */
package app.network.api2.result

import androidx.lifecycle.LiveData
import co.valmera.app.data.network.retrofit.RetrofitException
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves endpoints declared as LiveData<ApiResult<T>>: the call runs once the LiveData is first
 * observed, and its one value holds the body or the RetrofitException.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null for any other type lets Retrofit try its next adapter factory.
        if (getRawType(returnType) != LiveData::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != ApiResult::class.java) return null
        // For LiveData<ApiResult<User>>, resultType is ApiResult<User> and the body type passed on
        // is User.
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, resultType as ParameterizedType), retrofit)
    }

    private class LiveDataCallAdapter<R>(private val bodyType: Type, private val retrofit: Retrofit) :
        CallAdapter<R, LiveData<ApiResult<R>>> {

        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<R>): LiveData<ApiResult<R>> = object : LiveData<ApiResult<R>>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                // The flag makes a second observer, or a return to active after all observers
                // left, skip enqueueing, since a Retrofit Call runs only once.
                if (!started.compareAndSet(false, true)) return
                call.enqueue(object : Callback<R> {
                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        // A successful reply with no body yields data and error both null, and
                        // ApiResourceHelper.isSuccess returns false for that.
                        postValue(
                            if (response.isSuccessful) ApiResult(response.body(), null)
                            else ApiResult(null, RetrofitException.httpError(call.request().url.toString(), response, retrofit))
                        )
                    }

                    override fun onFailure(call: Call<R>, t: Throwable) {
                        // An IOException marks a transport failure such as no connection. Any
                        // other throwable is reported as unexpected.
                        postValue(ApiResult(null, if (t is IOException) RetrofitException.networkError(t) else RetrofitException.unexpectedError(t)))
                    }
                })
            }
        }
    }
}
