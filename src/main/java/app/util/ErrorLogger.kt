package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ErrorLogger {
    @JvmStatic
    fun logError(e: Throwable) {
        Log.e("ErrorLogger", e.message, e)
    }

    @JvmStatic
    fun getDrawable(resId: Int, context: Context?): Drawable? = context?.let { ContextCompat.getDrawable(it, resId) }

    /** Today's date in the given pattern. */
    @JvmStatic
    fun getCurrentDate(format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(Date())

    @JvmStatic
    fun showSnackbar(context: Context, view: android.view.View?, message: String?) {
        if (view != null) com.google.android.material.snackbar.Snackbar.make(view, message ?: "", com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
        else showToast(context, message)
    }

    @JvmStatic
    fun showToast(context: Context, message: String?) = android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()

    /** Whether an app with that package name is installed. */
    @JvmStatic
    fun isPackageInstalled(packageName: String?, packageManager: android.content.pm.PackageManager): Boolean = try {
        packageManager.getPackageInfo(packageName ?: "", 0)
        true
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        false
    }

    /** Opens the user's mail app addressed to the email. */
    @JvmStatic
    fun sendEmail(context: Context, email: String?) = context.startActivity(
        android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + (email ?: ""))).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    /** A spinning, non-cancellable progress dialog, shown at once; null without a context. */
    @JvmStatic
    fun showProgressDialog(context: Context?): android.app.ProgressDialog? = context?.let {
        android.app.ProgressDialog(it).apply { setCancelable(false); show() }
    }

    /** Milliseconds of a clock text such as "01:02:05" or "00:45", as AppUtils.formatDurationClock writes it; throws on other text. */
    @JvmStatic
    fun parseDuration(text: String?): Long = text!!.split(":").fold(0L) { total, part -> total * 60 + part.trim().toLong() } * 1000

    @JvmStatic
    fun isValidFile(file: java.io.File?): Boolean = file != null && file.isFile && file.length() > 0

    /** Whether the file can't be sent (not a file, or empty). */
    @JvmStatic
    fun isRejectedFile(file: java.io.File?): Boolean = !isValidFile(file)
    /** Opens the url in a browser. */
    @JvmStatic
    fun openUrl(context: Context, url: String?) = context.startActivity(
        android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    /** Puts the text on the clipboard. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", text))
    }

    /** Whether the text is a JSON object (a gateway's error description may or may not be one). */
    @JvmStatic
    fun isStringJsonObject(text: String?): Boolean = try {
        org.json.JSONObject(text ?: ""); true
    } catch (e: org.json.JSONException) {
        false
    }
}
