/*
 * Gathers small extension helpers used across screens: null-tolerant checks on booleans, numbers
 * and strings, mappings from booleans to view visibility, text and Base64 checks, unit conversion,
 * and wrapping of Retrofit failures. Most helpers treat a null receiver as a defined case rather
 * than failing, returning false, zero, a fixed placeholder or an error object. Comparisons against
 * AppHelper.TriState and AppHelper.UserRole let plain integers carry yes, no, invalid and role
 * states. The functions share no state; a few build on one another, such as matchesPredicate using
 * the nullable isNotEmpty and isBase64Encoded using both Base64 helpers. The file-level JvmName
 * keeps the Java-facing class named ViewUtilsKt.
 */
@file:JvmName("ViewUtilsKt")

package app.inject.payactivity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.Toast

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.common.splash.KSplashActivity
import co.valmera.app.ui.common.view.LoadingButton

import app.ui.dialog.media.player.util.DurationFormatter
import app.util.AppHelper
import app.util.ShareHelper

import com.google.gson.JsonObject

import java.io.IOException

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

// region boolean checks

inline fun Boolean?.isNotTrue(): Boolean = this == null || this == false

inline fun Boolean?.isTrue(): Boolean = this == true

/**
 * Unlike isNotTrue, a null receiver gives false here, so only an actual false yields true.
 */
inline fun Boolean?.isFalse(): Boolean = this?.let { !it } ?: false

// endregion

// region boolean and visibility

inline fun Boolean?.visibilityFromBoolean(): Int = if (this == true) View.VISIBLE else View.GONE

/**
 * Null and false both hide the view, but INVISIBLE still reserves its layout space, whereas the
 * GONE from visibilityFromBoolean does not.
 */
inline fun Boolean?.invisibleFromBoolean(): Int = if (this == true) View.VISIBLE else View.INVISIBLE


// endregion

// region visibility state change

fun Int.isNotEqual(other: Int): Boolean = this != other

/**
 * Each of these setters writes visibility only when the current state differs, so repeated calls
 * leave the view untouched.
 */
inline fun View.setVisible() = run { if (visibility.isNotEqual(View.VISIBLE)) visibility = View.VISIBLE }

inline fun View.setGone() = run { if (visibility.isNotEqual(View.GONE)) visibility = View.GONE }

inline fun View.setInvisible() = run { if (visibility.isNotEqual(View.INVISIBLE)) visibility = View.INVISIBLE }


// endregion

// region non boolean template stuff

inline fun String?.matchesPredicate(regex: Regex?): Boolean =
    isNotEmpty() && regex != null && this?.let { regex.matches(it) }.isTrue()

// endregion

fun View.shake() = startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_shake))

/**
 * Example: "0123456789" passes, while the nine-character "012345678" fails the length check and
 * "12345abcde" fails the digit check.
 */
inline fun String?.isTenDigits(): Boolean = !isNullOrEmpty() && this?.length == 10 && isDigitsOnly()

// Walks the text by code point and accepts it only if every one is a digit.
fun CharSequence?.isDigitsOnly(): Boolean {
    // Null counts as not digits, but an empty sequence returns true because the loop never runs;
    // isTenDigits relies on its length check to reject that case.
    if (this == null) {
        return false
    }
    var index = 0
    while (index < length) {
        // Reading code points rather than chars keeps surrogate pairs together, and
        // Character.isDigit also accepts non-ASCII decimal digits. The index then advances by one
        // or two chars to match.
        val codePoint = Character.codePointAt(this, index)
        if (!Character.isDigit(codePoint)) {
            return false
        }
        index += Character.charCount(codePoint)
    }
    return true
}

/**
 * Null or empty text fails before the platform email pattern is consulted.
 */
inline fun CharSequence?.isValidEmail(): Boolean =
    !isNullOrEmpty() && this?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() }.isTrue()

/**
 * A null receiver yields the four-letter text "null", not a Kotlin null, so callers always get a
 * printable string.
 */
inline fun Iterable<*>?.joinOrNull(delimiter: CharSequence): String = this?.joinToString(delimiter) ?: "null"

/**
 * Declared on a nullable String, so matchesPredicate can call it on a null receiver and get false.
 */
fun String?.isNotEmpty(): Boolean = this != null && this.length > 0

// region null and valid checks

inline fun Int?.isNullOrInvalid(): Boolean = this == null || this == AppHelper.TriState.INVALID.value

/**
 * Null and the TriState INVALID value, widened to Long, both count as missing; isValidInt and
 * isValidLong are the exact negations of these two checks.
 */
inline fun Long?.isNullOrInvalidLong(): Boolean = this == null || this == AppHelper.TriState.INVALID.value.toLong()

inline fun Int?.isValidInt(): Boolean = this != null && this != AppHelper.TriState.INVALID.value

inline fun Long?.isValidLong(): Boolean =
    this != null && this != AppHelper.TriState.INVALID.value.toLong()

// endregion

// region boolean comparison stuff

inline fun Boolean?.booleanToYesNoValue(): Int = when (this) {
    // Null maps to INVALID, giving a three-way integer flag that isYes and isNo can read back.
    true -> AppHelper.TriState.YES.value
    false -> AppHelper.TriState.NO.value
    else -> AppHelper.TriState.INVALID.value
}

/**
 * Compares against the decimal text of the YES value, so only that exact digit string matches,
 * with no trimming.
 */
inline fun String?.isYesString(): Boolean = this != null && this == AppHelper.TriState.YES.value.toString()

inline fun Int?.isYes(): Boolean = this != null && this == AppHelper.TriState.YES.value
inline fun Int?.isNo(): Boolean = this != null && this == AppHelper.TriState.NO.value

// endregion

fun Context.showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    // A null message shows nothing instead of an empty toast.
    message?.let { Toast.makeText(this, it, duration).show() }
}

// Passes app and device details to the page's updateBuildInfo script function.
fun WebView?.sendDeviceInfo() {
    // A null WebView makes this a no-op.
    this?.let {
        val appVersion = "1.4.69.1"
        val apiVersion = "33"

        // Builds JSON shaped as appVersion, apiVersion and a nested deviceInfo object holding
        // brand, model, sdk and deviceId, with sdk added as a number.
        val info = JsonObject().apply {
            addProperty("appVersion", appVersion)
            addProperty("apiVersion", apiVersion)
        }

        val requestParams = JsonObject().apply {
            addProperty("brand", Build.BRAND)
            addProperty("model", Build.MODEL)
            addProperty("sdk", Build.VERSION.SDK_INT)
            addProperty("deviceId", ValmeraApplication.getDeviceIdentifier())
        }
        info.add("deviceInfo", requestParams)

        // The JSON text is placed inside single quotes in a javascript: URL, so the page function
        // receives it as one string argument.
        it.loadUrl("javascript:updateBuildInfo('$info')")
    }
}

/**
 * DefaultLocale is suppressed because toLowerCase here uses the device locale. Splitting on single
 * spaces keeps empty tokens, so "hELLO  wORLD" becomes "Hello  World" with its double space
 * intact.
 */
@SuppressLint("DefaultLocale")
inline fun String.normalizeWords(): String {
    return this.split(" ").joinToString(" ") {
        it.toLowerCase().capitalize()
    }
}

/**
 * Base64.DEFAULT adds line breaks, including a trailing one, and trim strips the ends, so "hi"
 * encodes to "aGk=".
 */
fun String?.base64Encode(): String? = this?.toByteArray(Charsets.UTF_8)
    ?.let { Base64.encodeToString(it, Base64.DEFAULT) }
    ?.trim()

fun String?.base64Decode(): String? =
    this?.let { Base64.decode(it, Base64.DEFAULT).toString(Charsets.UTF_8) }

// True when decoding and encoding again gives back the same text.
inline fun String?.isBase64Encoded(): Boolean = this != null && try {
    // Base64.decode throws IllegalArgumentException on malformed input, which becomes false.
    // Otherwise the re-encoded text must equal the input exactly: "aGk=" decodes to "hi" and
    // re-encodes to "aGk=", so it passes.
    this.base64Decode().base64Encode() == this
} catch (e: IllegalArgumentException) {
    false
}

inline fun Int?.dpToPx(context: Context?): Int {
    // A null value or context gives 0. The float result is truncated, so 10 dp at density 2.75
    // gives 27.5 and returns 27.
    return if (this != null && context != null) {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(), context.resources.displayMetrics
        ).toInt()
    } else {
        0
    }
}

fun Context.startKillActivity() {
    // CLEAR_TASK only takes effect together with NEW_TASK; the pair discards the current task so
    // the splash activity starts alone, carrying the ACTION_KILL action.
    Intent(this, KSplashActivity::class.java).apply {
        action = "ACTION_KILL"
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(this)
    }
}

inline fun Int.isGuestOrTutor(): Boolean = this == AppHelper.UserRole.GUEST.value ||
    this == AppHelper.UserRole.TUTOR.value

/**
 * Mixes a UserRole value with the TriState INVALID value in one check, so an unset role is treated
 * like a guest.
 */
inline fun isGuestOrInvalid(value: Int): Boolean = value == AppHelper.UserRole.GUEST.value ||
    value == AppHelper.TriState.INVALID.value

inline fun String?.isYoutubeType(): Boolean = this != null && (
    this == ShareHelper.VideoHostType.YOUTUBE_NEW.type ||
        this == ShareHelper.VideoHostType.YOUTUBE_HTML.type ||
        this == ShareHelper.VideoHostType.YOUTUBE_EXO.type)

/**
 * A null receiver is never greater, so this returns false.
 */
inline infix fun Int?.isGreaterThan(other: Int): Boolean = this?.let { it > other } ?: false

inline fun <T> fromResponse(response: Response<T>?, retrofit: Retrofit? = null): RetrofitException? =
    if (response?.isSuccessful == true) {
        null
    } else {
        if (response == null) {
            RetrofitException.unexpectedError(Exception("Initilisation Exception"))
        } else {
            RetrofitException.httpError(response.raw().request.url.toString(), response, retrofit)
        }
    }

inline fun Throwable?.toRetrofitException(retrofit: Retrofit?): RetrofitException {
    // HttpException is tested first so server errors keep their response. IOException covers
    // connectivity failures, and anything else, including a null receiver, becomes an unexpected
    // error.
    if (this is HttpException) {
        val response = this.response()
        val url = response?.raw()?.request?.url?.toString()
        return RetrofitException.httpError(url, response, retrofit)
    }

    if (this is IOException) {
        return RetrofitException.networkError(this)
    }

    return RetrofitException.unexpectedError(this)
}

inline fun Long?.formatDuration(): String {
    // Input is in milliseconds: null or negative shows "0:00", and 90500 reaches DurationFormatter
    // as 90.5 seconds.
    return if (this == null || this < 0) {
        "0:00"
    } else {
        DurationFormatter.format(this / 1000.0f)
    }
}

inline fun LoadingButton.setLoading(value: Boolean) {
    this.setLoading(value)
}
