/*
 * Turns push-message JSON, or a comma-separated screen string, into model objects. Each parser
 * logs any exception and returns null instead of throwing.
 */
package app.storedata.di

import android.net.Uri
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import app.util.ErrorLogger.logError
import com.google.gson.Gson

/**
 * Gson returns null for a null input, so a missing payload gives null without reaching the catch.
 */
fun parseDeeplink(fcmData: String?): DeeplinkModel? = try {
    Gson().fromJson(fcmData, DeeplinkModel::class.java)
} catch (e: Exception) {
    logError(e)
    null
}

fun parseContentBase(fcmData: String?): ContentBaseModel? = try {
    Gson().fromJson(fcmData, ContentBaseModel::class.java)
} catch (e: Exception) {
    logError(e)
    null
}

/**
 * The screen name always comes first. "course,12" gives screen "course" and paramOne "12", and a
 * null input gives null through the safe calls.
 */
fun parseDeeplinkParams(screenFlow: String?): DeeplinkModel? {
    return try {
        screenFlow?.split(",")?.toTypedArray()?.let {
            if (it.isNotEmpty()) {
                DeeplinkModel().apply {
                    // Only one to three comma-separated parts are accepted
                    when (it.size) {
                        3 -> {
                            screen = it[0]
                            paramOne = it[1]
                            paramTwo = it[2]
                        }
                        // Only the two-part form URL-decodes its parameter; in the three-part form
                        // both parameters are stored exactly as they arrive.
                        2 -> {
                            screen = it[0]
                            paramOne = Uri.decode(it[1])
                        }
                        1 -> {
                            screen = it[0]
                        }
                        else -> return null
                    }
                }
            } else null
        }
    } catch (e: Exception) {
        logError(e)
        null
    }
}
