/*
 * A ViewModel that re-runs a device integrity check and reports YouTube watch time to the backend,
 * with BaseView calls delegated to the injected SessionViewModel. Each call reads the auth token,
 * org settings and user id from ApiDelegate. checkSafetyNet works from the stored response on the
 * application instance. sendYoutubeAnalyticsData builds a JSON body with videoJson and posts it on
 * a background coroutine.
 */
package app.batchdetails.youtube

import androidx.lifecycle.ViewModel
import app.inject.payactivity.isTrue
import app.inject.payactivity.isYes
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.SessionViewModel
import app.util.ErrorLogger
import app.util.SafetyNetUtil
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class YtPlayerPresenter @Inject constructor(
    val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    base: SessionViewModel
) : BaseView by base, ViewModel() {


    fun checkSafetyNet() {
        // Runs only when a stored response exists, org settings are present and their retry flag
        // passes isTrue(); null apiKey, nonce and projectId are passed as empty strings.
        ValmeraApplication.getInstance().safetyNetResponse?.let { user ->
            dataManager.getOrgSettings()?.let {
                if (it.data?.safetyNetRetryEnabled.isTrue()) {
                    SafetyNetUtil.checkForDeviceIntegrity(
                        dataManager,
                        user.apiKey ?: "",
                        user.nonce ?: "",
                        user.isPlayIntegrityOn,
                        user.projectId ?: ""
                    )
                }
            }

        }
    }

    val authToken: String
        get() = dataManager.getAuthToken() ?: ""
    private fun videoJson(
        duration: Long,
        videoId: String,
        source: String,
        sourceId: String
    ): JSONObject {
        return JSONObject().apply {
            put("source", source)
            put("sourceId", sourceId)
            put("videoId", videoId)
            // Duration is sent as a string, so 125 becomes "125".
            put("duration", duration.toString())
        }
    }
    fun isFeatureEnabled2(): Boolean {
        return dataManager.userId.isYes()
    }



    fun sendYoutubeAnalyticsData(
        duration: Long,
        videoId: String,
        source: String,
        sourceId: String
    ) {
        // A zero or negative duration sends nothing.
        if (duration > 0) {
            // GlobalScope is not tied to this ViewModel, so the post runs on even after the
            // ViewModel is cleared.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    dataManager.postYoutubeSubscriberWithCallback(
                        dataManager.getAuthToken(),
                        videoJson(duration, videoId, source, sourceId)
                    )
                } catch (e: java.lang.Exception) {
                    ErrorLogger.logError(e)
                }
            }

        }
    }

}
