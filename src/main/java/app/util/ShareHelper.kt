/*
 * Groups app-wide helpers behind one lazily created instance: building an HLS media source from
 * the application's HTTP data source factory, formatting prices and duration strings, naming
 * versioned video files, reading the stored tutor id, and starting share intents. Price formatting
 * reads its number locale, currency symbol and symbol position from the application's data manager
 * on every call. The sharing methods all end in one of three intent paths: a system chooser, a web
 * send-link pinned to one package with an unpinned retry, or a text send aimed at an installed
 * package with a view-intent fallback.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import e.a.a.w.h.n.c.util.VideoFileNames
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import java.net.URLEncoder
import java.text.NumberFormat
import java.util.Locale

class ShareHelper private constructor() {

    companion object {
        /**
         * Callers reach the single instance through here, and the holder object is initialised
         * only on this first access.
         */
        @JvmStatic
        fun getInstance(): ShareHelper = Holder.INSTANCE
    }

    private object Holder {
        /**
         * Creating the instance runs the init block, so ValmeraApplication.context must already be
         * set before the first getInstance call.
         */
        val INSTANCE = ShareHelper()
    }

    /**
     * Keys 1, 2 and 3 map to the localised day, month and year labels; a lookup with any other key
     * returns null.
     */
    val unitLabels: SparseArray<String> = SparseArray(3)

    init {
        unitLabels.put(1, ValmeraApplication.context.getString(R.string.days))
        unitLabels.put(2, ValmeraApplication.context.getString(R.string.months))
        unitLabels.put(3, ValmeraApplication.context.getString(R.string.years))
    }

    fun createHlsSource(context: Context, path: String?): HlsMediaSource {
        val appContext = context.applicationContext
        // The cast assumes the application context is ValmeraApplication; any other type throws
        // ClassCastException.
        val factory = (appContext as ValmeraApplication).getHttpDataSourceFactory()
        // A null path is turned into an empty URI string, so a media source is still returned.
        val safePath = path ?: ""
        return HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(safePath))
    }

    /**
     * Formats the amount with the configured number locale and places the currency symbol
     * before or after it; returns null if the amount cannot be formatted.
     */
    fun formatPrice(number: String?, maximumFractionDigits: Int = 2): String? {
        // The data manager is read fresh on each call, so a settings change applies to the next
        // formatted price without rebuilding anything.
        val currencyFormat: NumberFormat = if (ValmeraApplication.getInstance().getDataManager().getUseUsNumberFormat().isYes()) {
            NumberFormat.getInstance(Locale.US)
        } else {
            NumberFormat.getInstance()
        }

        currencyFormat.maximumFractionDigits = maximumFractionDigits
        return try {
            // A null amount or a non-numeric string makes this line throw, and the catch below
            // turns that into a null result; for example, "1234.567" with the US locale and two
            // fraction digits gives "1,234.57".
            val formattedString = currencyFormat.format(number?.toDouble())
            if (ValmeraApplication.getInstance().getDataManager().getCurrencyAfterAmount().isYes()) {
                "$formattedString ${ValmeraApplication.getInstance().getDataManager().currencySymbol}"
            } else {
                ValmeraApplication.getInstance().getDataManager().currencySymbol + " " + formattedString
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same output as formatPrice with two fraction digits, currency symbol included.
     */
    fun formatNumber(currentValue: String?): String? = formatPrice(currentValue)

    fun buildFileName(videoTitle: String, buildVersion: Int): String {

        val baseName = FileUtils.removeExtension(videoTitle)
        // The version number goes between the base name and the extension; for example, title
        // "clip.mp4" and version 3 give the base from FileUtils.removeExtension, then "3", then
        // whatever VideoFileNames.getExtension returns for the title.
        var newName = baseName + buildVersion + VideoFileNames.getExtension(videoTitle)
        return newName
    }

    /**
     * Returns -1 when no tutor id has been stored under this key.
     */
    fun getCurrentTutorId(ctx: Context): Int =
        ctx.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
            .getInt("PREF_KEY_CURRENT_TUTOR_ID", -1)


    fun formatIsoDuration(duration: String): String {
        // Only the "PT" marker is removed, so a day form such as "P2DT3H" keeps its leading "P";
        // stripping non-digits later removes it.
        val trimmed = duration.replace("PT", "")
        val dtIndex = trimmed.indexOf("DT")
        val hIndex = trimmed.indexOf("H")
        val mIndex = trimmed.indexOf("M")
        val sIndex = trimmed.indexOf("S")

        var days: String? = null
        val hasDays = trimmed.contains("DT")
        if (hasDays) {
            // For "P2DT3H", dtIndex is 2, so this takes "P2", which becomes "2" after the
            // non-digit strip.
            val rawDays = trimmed.substring(0, dtIndex)
            days = AppUtils.padTwoDigits(rawDays.replace("[^0-9]".toRegex(), ""))
        }

        var hours: String? = null
        var hasHours = false
        if (trimmed.contains("H")) {
            val rawHours = when {
                // After days, hours begin two characters past the start of "DT"; in "P2DT3H" that
                // is substring(4, 5), giving "3".
                hasDays -> trimmed.substring(dtIndex + 2, hIndex)
                else -> trimmed.substring(0, hIndex)
            }
            hours = AppUtils.padTwoDigits(rawHours.replace("[^0-9]".toRegex(), ""))
            hasHours = true
        }

        var minutes: String? = null
        var hasMinutes = false
        if (trimmed.contains("M")) {
            val rawMinutes = when {
                // Minutes are read from just after the earliest delimiter that was found: "H" if
                // present, otherwise "DT", otherwise the start of the string.
                hasHours -> trimmed.substring(hIndex + 1, mIndex)
                hasDays -> trimmed.substring(dtIndex + 2, mIndex)
                else -> trimmed.substring(0, mIndex)
            }
            minutes = AppUtils.padTwoDigits(rawMinutes.replace("[^0-9]".toRegex(), ""))
            hasMinutes = true
        }

        var seconds: String? = null
        if (trimmed.contains("S")) {
            val rawSeconds = when {
                hasHours || hasMinutes -> {
                    // For "PT1H5M30S" the trimmed text is "1H5M30S", so seconds come from
                    // substring(4, 6), giving "30", while hours came from "1" and minutes from
                    // "5".
                    if (hasMinutes) trimmed.substring(mIndex + 1, sIndex)
                    else trimmed.substring(hIndex + 1, sIndex)
                }
                else -> trimmed.substring(0, sIndex)
            }
            seconds = AppUtils.padTwoDigits(rawSeconds.replace("[^0-9]".toRegex(), ""))
        }

        return buildString {
            // The day part is written only when "DT" was present; any missing hour, minute or
            // second part is written as "00".
            if (days != null) {
                append(days).append(":")
            }
            append(hours ?: "00")
            append(':').append(minutes ?: "00")
            append(':').append(seconds ?: "00")
        }
    }


    fun shareSpecialOffer(context: Context, fName: String?, offerName: String?, url: String?, byUser: Int = 0) {
        if (TextUtils.isEmpty(url)) {
            Log.d("ERROR", "Empty sharing text")
            return
        }
        // The string resource receives its arguments in the order offer name, URL, first name.
        val text = String.format(context.getString(R.string.you_have_been_given_special), offerName, url, fName)
        // With byUser set, the user picks a target in the system chooser; otherwise the text goes
        // straight to the send-link path with no phone number.
        if (byUser.isYes()) {
            shareText(context, text)
        } else {
            sendWhatsAppMessage(context, text, null)
        }
    }

    fun shareText(context: Context, shareText: String?) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        val shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.share))
        context.startActivity(shareIntent)
    }

    fun sendWhatsAppMessage(context: Context, message: String?, phoneNumber: String?) {
        // A null or empty message starts nothing.
        if (message == null || message.isEmpty()) return
        // The message is URL-encoded as UTF-8 so it can travel in the query string; the phone
        // parameter is added only when a number is given.
        val destUrl = if (phoneNumber.isNotEmpty()) {
            "https://api.whatsapp.com/send?phone=$phoneNumber&text=${URLEncoder.encode(message, "UTF-8")}"
        } else {
            "https://api.whatsapp.com/send?text=${URLEncoder.encode(message, "UTF-8")}"
        }
        val sendIntent = Intent(Intent.ACTION_VIEW)
        sendIntent.data = Uri.parse(destUrl)
        sendIntent.setPackage("com.whatsapp")
        try {
            context.startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            // If the pinned package has no handler, the package restriction is dropped, and the
            // link is opened by any app that resolves it; when none does, nothing happens.
            sendIntent.setPackage(null)
            if (sendIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(sendIntent)
            }
        }
    }

    fun shareToApp(context: Context, packName: String?, url: String?, shareText: String?) {
        if (packName == null) return
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        shareIntent.type = "text/plain"
        val resInfoList = context.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)

        var shareAppIsInstalled = false

        for (resolveInfo in resInfoList) {
            // facebook has 2 packs, lite and katana
            if (packName == "com.facebook.katana") {
                if (resolveInfo.activityInfo.packageName.startsWith(packName) || resolveInfo.activityInfo.packageName.lowercase(Locale.getDefault())
                        .startsWith("com.facebook.lite")
                ) {
                    shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                    shareAppIsInstalled = true
                }
            } else {
                // Matching is by package-name prefix, and the first match ends the loop.
                if (resolveInfo.activityInfo.packageName.startsWith(packName)) {
                    shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                    shareAppIsInstalled = true
                    break
                }
            }
        }
        if (shareAppIsInstalled) {
            context.startActivity(shareIntent)
        } else {
            val viewIntent = Intent()
            viewIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            viewIntent.action = Intent.ACTION_VIEW
            // With a null URL the view intent carries no data, and it is started only if some
            // activity resolves it.
            if (url != null) viewIntent.data = Uri.parse(url)
            if (viewIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(viewIntent)
            }
        }
    }

    fun shareCourse(bought: Boolean, courseTitle: String?, mAppName: String?, context: Context) {
        if (TextUtils.isEmpty(courseTitle) || TextUtils.isEmpty(mAppName)) {
            Log.d("ERROR", "Empty sharing text")
            return
        }
        val buy = context.getString(R.string.checkout_this_course)
        val alreadyBuy = context.getString(R.string.bought_this_amazing_course)
        var shareText = String.format(buy, courseTitle, mAppName)
        // The bought template replaces the default one; both take the course title and app name in
        // that order.
        if (bought) {
            shareText = String.format(alreadyBuy, courseTitle, mAppName)
        }
        sendWhatsAppMessage(context, shareText, null)
    }

    fun shareWhatsAppText(shareText: String?, context: Context) {
        if (TextUtils.isEmpty(shareText)) {
            Log.d("ERROR", "Empty sharing text")
            return
        }
        sendWhatsAppMessage(context, shareText, null)
    }

    enum class SessionMode(val value: Int) { OFFLINE(1), ONLINE(2) }

    enum class VideoHostType(val type: String) {
        YOUTUBE("youtube-hosted"),
        JW_PLAYER("jw-hosted"),
        EXO_HOSTED("exo-hosted"),
        AGORA("agora-hosted"),
        YOUTUBE_EXO("youtube-exo"),
        YOUTUBE_LIVE("youtube-live"),
        YOUTUBE_NEW("youtube-new"),
        YOUTUBE_HTML("youtube-html")
    }

}
