/*
 * Resolves the service endpoints and organisation identifiers the app talks to. init must run
 * before any getter is read, because the getters use the lateinit application and environment and
 * would throw otherwise. Each getter is recomputed on every read. When
 * EnvironmentManager.isEnabled reports true for the application, the value comes from the
 * environment's current or complete configuration. Otherwise it comes from a fixed URL or a string
 * resource.
 */
package app.config.model

import android.annotation.SuppressLint
import app.inject.payactivity.base64Decode
import co.valmera.app.ValmeraApplication
import co.valmera.app.R

object ApiUrls {
    @SuppressLint("StaticFieldLeak")
    lateinit var application: ValmeraApplication
    lateinit var environment: EnvironmentManager

    fun init(application: ValmeraApplication, environment: EnvironmentManager) {
        this.application = application
        this.environment = environment
    }

    /**
     * This is the fallback base URL, and restApiUrl falls back to the same literal.
     */
    val defaultApiUrl: String
        get() = "https://api.platform.example/"

    val apiBaseUrl: String
        get() = if (EnvironmentManager.isEnabled(application)) {
            environment.currentConfig.getBaseUrl()
        } else {
            defaultApiUrl
        }

    val restApiUrl: String
        get() = if (EnvironmentManager.isEnabled(application)) {
            environment.currentConfig.getCamsUrl()
        } else {
            "https://api.platform.example/"
        }

    val chatSocketUrl: String
        get() = if (EnvironmentManager.isEnabled(application)) {
            environment.currentConfig.getChatSocketUrl()
        } else {
            "https://chatsocket.platform.example"
        }

    val chatApiUrl: String
        get() = if (EnvironmentManager.isEnabled(application)) {
            environment.currentConfig.getChatUrl()
        } else {
            "https://chatapi.platform.example/"
        }

    val ceApiUrl: String
        get() = if (EnvironmentManager.isEnabled(application)) {
            environment.currentConfig.getNewTrackerUrl()
        } else {
            "https://ce-api.learning.example/"
        }

    val liveSocketUrl: String
        get() = if (EnvironmentManager.isEnabled(application)) {
            environment.currentConfig.getAmsChatSocketUrl()
        } else {
            "https://livesocket.lessons.example"
        }

    /**
     * When an environment is enabled, orgCode and orgId come from completeConfig rather than
     * currentConfig.
     */
    val orgCode: String
        get() = if (EnvironmentManager.isEnabled(application)) {
            environment.completeConfig.orgCode
        } else {
            application.getString(R.string.valmera_org_code)
        }

    /**
     * The resource is Base64-decoded on each read, and a null decode result becomes an empty
     * string. This value ignores the environment switch.
     */
    val appId: String
        get() = application.getString(R.string.valmera_app_id).base64Decode() ?: ""

    val orgId: String
        get() = if (EnvironmentManager.isEnabled(application)) {
            environment.completeConfig.orgId
        } else {
            application.getString(R.string.valmera_org_id)
        }
}
