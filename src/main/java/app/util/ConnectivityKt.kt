package app.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * True when the device has an active network connection.
 */
@Suppress("DEPRECATION")
fun Context.isConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    return manager.activeNetworkInfo?.isConnected == true
}
