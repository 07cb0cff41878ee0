/*
 * Runs a device-integrity check through either Play Integrity or SafetyNet, sends the resulting
 * token or error to the server through ApiDelegate.verifyDevice, and publishes the server's
 * verdict on one shared LiveData. checkForDeviceIntegrity is the entry point: it picks the
 * provider, and that provider's Task listeners pass control to a success or failure handler, each
 * of which makes its network call in a GlobalScope coroutine.
 * ValmeraApplication.isDeviceCheckAllowed acts as a shared lock: it is cleared when a request
 * starts and set again by the handlers or by exceptionHandler. syncAttestationData resends a
 * cached payload and fetches the current device status.
 */
package app.util

import androidx.lifecycle.MutableLiveData
import app.inject.payactivity.isYes
import app.network.api.ApiDelegate
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.safetynet.DeviceAttestationData
import co.valmera.app.data.model.safetynet.SafetynetData
import co.valmera.app.data.model.safetynet.SafetynetError
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SafetyNetUtil {
    private const val TAG = "SafetyNet"

    /**
     * A named TypeToken subclass keeps the generic type so Gson can rebuild a SafetynetData in
     * checkForPendingAttestationSync.
     */
    private class SafetynetDataTypeToken : TypeToken<SafetynetData>()


    // Allows a new integrity check again when a coroutine fails.
    private val exceptionHandler: CoroutineExceptionHandler = AttestationExceptionHandler()

    /**
     * This handler is added to every coroutine launched here, so an exception thrown by
     * verifyDevice, getDeviceStatus or the token parsing still sets the flag back to true.
     */
    private class AttestationExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ValmeraApplication.isDeviceCheckAllowed = true
        }
    }

    /**
     * All paths post to this one instance, and they use postValue because they run on
     * Dispatchers.Default rather than the main thread.
     */
    private val attestationLiveData = MutableLiveData<DeviceAttestationData>()

    /**
     * The token is sent with the device identifier, or an empty string when that is null. If the
     * response is unsuccessful, the payload is stored as JSON through setCacheKey. The flag is set
     * again only after the call returns, so another check cannot start while this one is still
     * waiting on the server.
     */
    private fun onPlayIntegritySuccess(dataManager: ApiDelegate, response: IntegrityTokenResponse) {
        GlobalScope.launch(Dispatchers.Default + exceptionHandler) {
            val data = SafetynetData(response.token(), ValmeraApplication.getDeviceIdentifier() ?: "")
            val apiCall = dataManager.verifyDevice(dataManager.getAuthToken(), data)
            if (apiCall.isSuccessful) {
                apiCall.body()?.let {
                    this@SafetyNetUtil.attestationLiveData.postValue(it.data)
                }
            } else {
                dataManager.setCacheKey(
                    data = Gson().toJson(data)
                )
            }
            ValmeraApplication.isDeviceCheckAllowed = true
        }

    }

    /**
     * The flag is set at once because there is no token to send. Only an ApiException is reported.
     * Status code 7 maps to the ERROR_CODE_7 constants, and any other code goes out as
     * OTHER_ERROR_CODES with the number as the message, so status 8 becomes message "8". Unlike
     * the success path, a failed report is not cached.
     */
    private fun onPlayIntegrityFailure(dataManager: ApiDelegate, error: Exception) {
        ValmeraApplication.isDeviceCheckAllowed = true
        if (error is ApiException) {
            GlobalScope.launch(Dispatchers.Default + exceptionHandler) {
                val safetynetError = if (error.statusCode == 7) {
                    SafetynetError(
                        code = AppHelper.PlayServicesError.ERROR_CODE_7.value,
                        message = AppHelper.PlayServicesError.ERROR_CODE_7.message
                    )
                } else {
                    SafetynetError(
                        code = AppHelper.PlayServicesError.OTHER_ERROR_CODES.value,
                        message = error.statusCode.toString()
                    )
                }
                val data = SafetynetData(
                    null,
                    ValmeraApplication.getDeviceIdentifier(),
                    safetynetError
                )
                val apiCall = dataManager.verifyDevice(dataManager.getAuthToken(), data)
                if (apiCall.isSuccessful) {
                    apiCall.body()?.let {
                        this@SafetyNetUtil.attestationLiveData.postValue(it.data)
                    }
                }
            }

        } else {
            // An exception that is not an ApiException is only logged, so no server call is made
            // and the LiveData keeps its last value.
            AppLog.debug(TAG, "SafetyNet API Error: ${error.message}")
        }
    }

    /**
     * applicationToken is parsed as the numeric cloud project number. A non-numeric value throws
     * here, and the caller's coroutine handler then sets the flag again.
     */
    private fun requestPlayIntegrity(
        dataManager: ApiDelegate,
        nonce: String,
        applicationToken: String
    ) {
        val integrityManager =
            IntegrityManagerFactory.create(ValmeraApplication.context)

        val integrityTokenResponse: Task<IntegrityTokenResponse> =
            integrityManager.requestIntegrityToken(
                IntegrityTokenRequest.builder()
                    .setCloudProjectNumber(applicationToken.toLong())
                    .setNonce(nonce)
                    .build()
            )
        // The listeners are registered without an executor, so under the Play Tasks API they run
        // on the main thread, and each handler launches its own coroutine for the network call.
        integrityTokenResponse
            .addOnSuccessListener {
                onPlayIntegritySuccess(dataManager, it)
            }.addOnFailureListener {
                onPlayIntegrityFailure(dataManager, it)
            }
    }


    /**
     * This follows the same steps as onPlayIntegritySuccess, but sends the SafetyNet JWS result as
     * the token.
     */
    private fun onSafetyNetSuccess(dataManager: ApiDelegate, response: SafetyNetApi.AttestationResponse) {
        GlobalScope.launch(Dispatchers.Default + exceptionHandler) {
            val data = SafetynetData(response.jwsResult, ValmeraApplication.getDeviceIdentifier() ?: "")
            val apiCall = dataManager.verifyDevice(dataManager.getAuthToken(), data)
            if (apiCall.isSuccessful) {
                apiCall.body()?.let {
                    this@SafetyNetUtil.attestationLiveData.postValue(it.data)
                }
            } else {
                dataManager.setCacheKey(
                    data = Gson().toJson(data)
                )
            }
            ValmeraApplication.isDeviceCheckAllowed = true
        }

    }

    /**
     * This follows the same steps as onPlayIntegrityFailure, including its status-code mapping and
     * the rule of logging anything that is not an ApiException.
     */
    private fun onSafetyNetFailure(dataManager: ApiDelegate, error: Exception) {
        ValmeraApplication.isDeviceCheckAllowed = true
        if (error is ApiException) {
            GlobalScope.launch(Dispatchers.Default + exceptionHandler) {
                val safetynetError = if (error.statusCode == 7) {
                    SafetynetError(
                        code = AppHelper.PlayServicesError.ERROR_CODE_7.value,
                        message = AppHelper.PlayServicesError.ERROR_CODE_7.message
                    )
                } else {
                    SafetynetError(
                        code = AppHelper.PlayServicesError.OTHER_ERROR_CODES.value,
                        message = error.statusCode.toString()
                    )
                }
                val data = SafetynetData(
                    null,
                    ValmeraApplication.getDeviceIdentifier(),
                    safetynetError
                )
                val apiCall = dataManager.verifyDevice(dataManager.getAuthToken(), data)
                if (apiCall.isSuccessful) {
                    apiCall.body()?.let {
                        this@SafetyNetUtil.attestationLiveData.postValue(it.data)
                    }
                }
            }

        } else {
            AppLog.debug(TAG, "SafetyNet API Error: ${error.message}")
        }
    }

    private fun requestSafetyNetAttestation(dataManager: ApiDelegate, nonce: String, apiKey: String) {
        val client = SafetyNet.getClient(ValmeraApplication.context)
        // Kotlin's toByteArray encodes the nonce as UTF-8 before it is passed to attest.
        val bytes = nonce.toByteArray()
        client.attest(bytes, apiKey)
            .addOnSuccessListener {
                onSafetyNetSuccess(dataManager, it)
            }
            .addOnFailureListener {
                onSafetyNetFailure(dataManager, it)
            }
    }

    /**
     * The method returns immediately while a check is in progress, which is when the flag is
     * false. The flag is cleared only once Play Services reports SUCCESS. A safetyNetStatus that
     * passes isYes selects Play Integrity with projectId, and any other value selects SafetyNet
     * with key.
     */
    fun checkForDeviceIntegrity(
        dataManager: ApiDelegate,
        key: String,
        nonce: String,
        safetyNetStatus: Int,
        projectId: String
    ) {
        if (ValmeraApplication.isDeviceCheckAllowed.not()) {
            return
        }
        GlobalScope.launch(Dispatchers.Default + exceptionHandler) {
            val googleApi: GoogleApiAvailability =
                GoogleApiAvailability.getInstance()
            if (googleApi.isGooglePlayServicesAvailable(ValmeraApplication.context) == ConnectionResult.SUCCESS) {
                ValmeraApplication.isDeviceCheckAllowed = false
                if (safetyNetStatus.isYes()) {
                    requestPlayIntegrity(dataManager, nonce, projectId)
                } else {
                    requestSafetyNetAttestation(dataManager, nonce, key)
                }
            } else {
                val safetynetError = SafetynetError(
                    code = AppHelper.PlayServicesError.PLAY_SERVICES_MISSING.value,
                    message = AppHelper.PlayServicesError.PLAY_SERVICES_MISSING.message
                )
                val data = SafetynetData(
                    null,
                    ValmeraApplication.getDeviceIdentifier(),
                    safetynetError
                )
                val apiCall = dataManager.verifyDevice(dataManager.getAuthToken(), data)
                if (apiCall.isSuccessful) {
                    apiCall.body()?.let {
                        this@SafetyNetUtil.attestationLiveData.postValue(it.data)
                    }
                }

            }
        }
    }

    /**
     * The string returned by getDeviceId is parsed as a SafetynetData and sent again. When it is
     * null, nothing is launched.
     */
    fun checkForPendingAttestationSync(dataManager: ApiDelegate) {
        dataManager.getDeviceId()?.let {
            GlobalScope.launch(Dispatchers.Default + exceptionHandler) {
                val data = Gson().fromJson<SafetynetData>(it, SafetynetDataTypeToken().getType())
                val apiCall = dataManager.verifyDevice(dataManager.getAuthToken(), data)
                if (apiCall.isSuccessful) {
                    // A successful response posts the body's data, which is null if the body is
                    // empty, and then calls setCacheKey with null.
                    this@SafetyNetUtil.attestationLiveData.postValue(apiCall.body()?.data)
                    dataManager.setCacheKey(data = null)
                } else {
                    apiCall.errorBody()
                }
            }
        }
    }

    /**
     * The pending resend and the status request run in separate coroutines, so the order in which
     * their results reach the LiveData is not fixed.
     */
    fun syncAttestationData(dataManager: ApiDelegate) {
        checkForPendingAttestationSync(dataManager)
        val deviceTime = ValmeraApplication.getDeviceIdentifier()
        // Without a device identifier there is nothing to query, so only the pending resend can
        // run.
        deviceTime?.let {
            GlobalScope.launch(Dispatchers.Default + exceptionHandler) {
                val apiCall = dataManager.getDeviceStatus(dataManager.getAuthToken(), it)
                if (apiCall.isSuccessful) {
                    apiCall.body()?.let {
                        this@SafetyNetUtil.attestationLiveData.postValue(it.data)
                    }
                }
            }
        }

    }

    /**
     * This returns the same mutable instance, so observers subscribe to it directly and anything
     * holding it can also post values.
     */
    val getAttestationLiveData: MutableLiveData<DeviceAttestationData>
        get() = attestationLiveData
}
