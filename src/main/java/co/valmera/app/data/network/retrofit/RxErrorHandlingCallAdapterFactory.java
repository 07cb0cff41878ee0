/*
 * Wraps the stock RxJava 2 call adapter so that every Observable, Single, Maybe, Flowable or
 * Completable returned by a Retrofit service fails with a RetrofitException rather than a raw
 * Throwable. get asks RxJava2CallAdapterFactory for an adapter and, when it has one, wraps it in
 * RxCallAdapterWrapper. adapt lets the wrapped adapter build the stream, then adds an
 * onErrorResumeNext that converts the error. An HttpException becomes an HTTP error that carries
 * the response and the request URL. An IOException becomes a network error, and anything else
 * becomes an unexpected one.
 */
package co.valmera.app.data.network.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava 2 call adapters whose streams fail with RetrofitException, so error handlers can cast.
 */
public final class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory original = RxJava2CallAdapterFactory.create();

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returns null for return types the RxJava 2 factory does not handle, so Retrofit moves on
        // to the next registered factory.
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        return wrapped == null ? null : new RxCallAdapterWrapper<>(retrofit, wrapped);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object result = wrapped.adapt(call);
            if (result instanceof Observable) {
                return ((Observable<?>) result).onErrorResumeNext((Throwable t) -> Observable.error(asRetrofitException(t)));
            }
            if (result instanceof Single) {
                return ((Single<?>) result).onErrorResumeNext(t -> Single.error(asRetrofitException(t)));
            }
            if (result instanceof Maybe) {
                return ((Maybe<?>) result).onErrorResumeNext((Throwable t) -> Maybe.error(asRetrofitException(t)));
            }
            if (result instanceof Flowable) {
                return ((Flowable<?>) result).onErrorResumeNext((Throwable t) -> Flowable.error(asRetrofitException(t)));
            }
            if (result instanceof Completable) {
                return ((Completable) result).onErrorResumeNext(t -> Completable.error(asRetrofitException(t)));
            }
            // Any other result type is returned as the wrapped adapter built it, with no error
            // mapping.
            return result;
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            // An error that is already a RetrofitException passes through as it is, so it is never
            // wrapped twice.
            if (throwable instanceof RetrofitException) return (RetrofitException) throwable;
            if (throwable instanceof HttpException) {
                retrofit2.Response<?> response = ((HttpException) throwable).response();
                // The URL is read from the OkHttp request that produced the response. The Retrofit
                // instance is kept so that handlers can reach it through getRetrofit.
                return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
            }
            if (throwable instanceof IOException) return RetrofitException.networkError((IOException) throwable);
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
