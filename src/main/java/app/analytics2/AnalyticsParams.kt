package app.analytics2

import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isValidInt
import com.google.gson.JsonObject

object AnalyticsParams {
    /**
     * JvmStatic lets Java callers use AnalyticsParams.buildCourseEvent without going through
     * INSTANCE.
     */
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
        val requestParams = JsonObject()
        // eventId and courseId are always added, even when null. The other fields are added only
        // when valid or non-empty.
        requestParams.addProperty("eventId", eventId)
        requestParams.addProperty("courseId", courseId)
        // Optional ints are skipped unless isValidInt accepts them, so absent values never reach
        // the payload.
        if (isValidInt(isPurchased)) {
            requestParams.addProperty("isPurchased", isPurchased)
        }

        if (isValidInt(folderId)) {
            requestParams.addProperty("folderId", folderId)
        }

        if (isValidInt(contentId)) {
            requestParams.addProperty("contentId", contentId)
        }

        if (isValidInt(contentType)) {
            requestParams.addProperty("contentType", contentType)
        }

        // Strings use r while ints use q, so each value is added through the method for its type.
        if (isNotEmpty(paymentId)) {
            requestParams.addProperty("paymentId", paymentId)
        }

        if (isNotEmpty(lastAction)) {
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
        // Only eventId is unconditional here. Each card field is omitted when null or empty.
        requestParams.addProperty("eventId", eventId)
        if (isNotEmpty(cardType)) {
            requestParams.addProperty("cardType", cardType)
        }

        if (isNotEmpty(cardName)) {
            requestParams.addProperty("cardName", cardName)
        }

        if (isNotEmpty(screenName)) {
            requestParams.addProperty("screenName", screenName)
        }

        if (isNotEmpty(lastAction)) {
            requestParams.addProperty("lastAction", lastAction)
        }

        return requestParams
    }
}
