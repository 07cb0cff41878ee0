/*
 * Builds Gson JsonObject payloads for analytics events, one for course and content activity and
 * one for card interactions. Each builder always writes eventId and writes every other field only
 * when its check passes, so absent values are left out of the payload rather than sent.
 */
package app.analytics2

import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isValidInt
import com.google.gson.JsonObject

object AnalyticsParams {
    @JvmStatic
    fun buildCourseEvent(
        eventId: Int?,
        courseId: Int?,
        isPurchased: Int?,
        folderId: Int?,
        contentId: Int?,
        contentType: Int?,
        paymentId: String?,
        lastAction: String?
    ): JsonObject {
        // eventId and courseId are added unconditionally, and Gson stores a null Number as JSON
        // null, so these keys are always present.
        val requestParams = JsonObject()
        requestParams.addProperty("eventId", eventId)
        requestParams.addProperty("courseId", courseId)
        // Optional numeric fields are added only when isValidInt() accepts them.
        if (isPurchased.isValidInt()) {
            requestParams.addProperty("isPurchased", isPurchased)
        }

        if (folderId.isValidInt()) {
            requestParams.addProperty("folderId", folderId)
        }

        if (contentId.isValidInt()) {
            requestParams.addProperty("contentId", contentId)
        }

        if (contentType.isValidInt()) {
            requestParams.addProperty("contentType", contentType)
        }

        // Optional string fields are added only when isNotEmpty() accepts them.
        if (paymentId.isNotEmpty()) {
            requestParams.addProperty("paymentId", paymentId)
        }

        if (lastAction.isNotEmpty()) {
            requestParams.addProperty("lastAction", lastAction)
        }

        return requestParams
    }

    @JvmStatic
    fun buildCardEvent(
        eventId: Int?,
        cardType: String?,
        cardName: String?,
        screenName: String?,
        lastAction: String?
    ): JsonObject {
        val requestParams = JsonObject()
        // Unlike buildCourseEvent, this payload has no courseId, and only eventId is written
        // unconditionally.
        requestParams.addProperty("eventId", eventId)
        if (cardType.isNotEmpty()) {
            requestParams.addProperty("cardType", cardType)
        }

        if (cardName.isNotEmpty()) {
            requestParams.addProperty("cardName", cardName)
        }

        if (screenName.isNotEmpty()) {
            requestParams.addProperty("screenName", screenName)
        }

        if (lastAction.isNotEmpty()) {
            requestParams.addProperty("lastAction", lastAction)
        }

        return requestParams
    }
}
