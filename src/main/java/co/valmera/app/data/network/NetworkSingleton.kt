package co.valmera.app.data.network

import app.config.di.PreferencesHelper
import app.config.model.ApiUrls
import app.network.api2.result.LiveDataCallAdapterFactory
import co.valmera.app.data.network.retrofit.RxErrorHandlingCallAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSerializer
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One OkHttp client and one Retrofit per backend URL. The system property [API_URL_PROPERTY],
 * when set, sends every call to that one URL instead (the local backend stand-in).
 */
@Singleton
class NetworkSingleton @Inject constructor(preferencesHelper: PreferencesHelper) {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    private val retrofits = HashMap<String, Retrofit>()

    private fun retrofit(url: String): Retrofit = synchronized(retrofits) {
        val baseUrl = System.getProperty(API_URL_PROPERTY) ?: url
        retrofits.getOrPut(baseUrl) { build(baseUrl, client) }
    }

    private fun build(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapter(JSONObject::class.java, JsonSerializer<JSONObject> { body, _, _ -> JsonParser.parseString(body.toString()) })
            .create()))
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .build()

    /** Main API. */
    fun mainRetrofit(): Retrofit = retrofit(ApiUrls.apiBaseUrl)

    /** Chat API. */
    fun chatRetrofit(): Retrofit = retrofit(ApiUrls.chatApiUrl)

    /** Tests (CMS). */
    fun testsRetrofit(): Retrofit = retrofit(ApiUrls.apiBaseUrl)

    /** CAMS / cards API. */
    fun cardsRetrofit(): Retrofit = retrofit(ApiUrls.restApiUrl)

    fun formatRetrofit(): Retrofit = retrofit(ApiUrls.apiBaseUrl)

    /** Synchronous calls (login, token refresh, uploads). */
    fun synchronousRetrofit(): Retrofit = retrofit(ApiUrls.apiBaseUrl)

    /** Calls made before login (organisation settings, force update). */
    fun preLoginRetrofit(): Retrofit = retrofit(ApiUrls.apiBaseUrl)

    /** Tracker. */
    fun trackerRetrofit(): Retrofit = retrofit(ApiUrls.ceApiUrl)

    /** Surveys. */
    fun surveysRetrofit(): Retrofit = retrofit(ApiUrls.apiBaseUrl)

    /** Live sessions. */
    fun liveSessionsRetrofit(): Retrofit = retrofit(ApiUrls.apiBaseUrl)

    /** Main API with longer timeouts, in minutes (slow live-stream calls). */
    fun mainRetrofitWithTimeout(timeoutMinutes: Long): Retrofit = build(
        System.getProperty(API_URL_PROPERTY) ?: ApiUrls.apiBaseUrl,
        client.newBuilder()
            .connectTimeout(timeoutMinutes, TimeUnit.MINUTES)
            .readTimeout(timeoutMinutes, TimeUnit.MINUTES)
            .writeTimeout(timeoutMinutes, TimeUnit.MINUTES)
            .build()
    )

    companion object {
        const val API_URL_PROPERTY = "valmera.api.url"
    }
}
