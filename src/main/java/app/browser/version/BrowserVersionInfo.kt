package app.browser.version

import android.content.Context
import android.os.Build
import app.inject.payactivity.isNotEmpty

/**
 * Utility class to retrieve browser and WebView version information
 */
object BrowserVersionInfo {

    /**
     * Get Chrome version from PackageManager
     * Package name: com.android.chrome
     * @param context Context used to query the PackageManager
     * @return Chrome version string or empty string if not available
     */
    fun getChromeVersion(context: Context): String {
        // Any failure, including the package not being installed (NameNotFoundException), is
        // caught, so callers get an empty string instead of an exception.
        return try {
            val packageManager = context.packageManager
            val chromePackage = packageManager.getPackageInfo("com.android.chrome", 0)
            // versionName is nullable on the platform type, so a package with no version name can
            // pass null through despite the String return type.
            val version = chromePackage.versionName
            version ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Get WebView version from PackageManager
     * Package name: com.google.android.webview
     * @param context Context used to query the PackageManager
     * @return WebView version string or empty string if not available
     */
    fun getWebViewVersion(context: Context): String {
        // Same contract as getChromeVersion: any lookup failure yields an empty string rather than
        // an exception.
        return try {
            val packageManager = context.packageManager
            val webViewPackage = packageManager.getPackageInfo("com.google.android.webview", 0)
            val version = webViewPackage.versionName
            version ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Normalize props map to HashMap<String, String>
     * @param props Raw properties map that may contain various types
     * @return Map of lower-cased keys to the non-empty string forms of the values
     */
    fun normalizeProps(props: HashMap<String, Any>): HashMap<String, String> {
        val result = HashMap<String, String>()
        // Keys are lower-cased, so two keys differing only in case collide and the one iterated
        // later wins, in HashMap order.
        for ((key, value) in props) {
            try {
                val stringValue = value.toString()
                // Values whose string form is empty are dropped, so the result can have fewer
                // entries than props.
                if (stringValue.isNotEmpty()) {
                    result[key.lowercase()] = stringValue
                }
            } catch (e: Exception) {
                // Skip invalid values
            }
        }
        return result
    }

    /**
     * Get Android SDK version integer
     */
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
