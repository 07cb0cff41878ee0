/*
 * Maps installed package names to their display labels, and reports which of a caller's package
 * names are installed. isSecure builds that map on the IO dispatcher, keeps the requested names
 * found in it, and delivers their labels to Callback2 on the main thread.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppSecurityChecker(private val context: Context) {
/**
 * Makes one label lookup per installed app, so isSecure runs it on the IO dispatcher.
 */
fun loadInstalledAppLabels(): Map<String, String> {
val packages = context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

val map = HashMap<String, String>(packages.size)
packages.forEach {
val appName = context.packageManager.getApplicationLabel(it).toString()
val packageName = it.packageName

map[packageName] = appName
}

return map
}

// Reports, on the main thread, the labels of those given packages that are installed
suspend fun isSecure(apps: ArrayList<String>, callback: Callback2) {
withContext(Dispatchers.IO) {
val appLabels = loadInstalledAppLabels()
// Keeps input order and any duplicates; names not installed are dropped, and an empty result is
// still delivered.
val secureApps = apps.filter { appLabels.containsKey(it) }
val readableSecureApps = ArrayList<String>()
secureApps.forEach {
readableSecureApps.add(appLabels[it] ?: it)
}
// Nested inside the IO block, so isSecure suspends until onResult has returned on the main thread.
withContext(Dispatchers.Main) { callback.onResult(readableSecureApps) }
}
}

interface Callback2 {
fun onResult(secureApps: List<String>)
}
}
