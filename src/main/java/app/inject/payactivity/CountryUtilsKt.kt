/*
 * Picks a two-letter country code for the activity: the network country from TelephonyManager
 * first, then the SIM country, then the literal "IN"; the default argument is returned only for a
 * null receiver.
 */
package app.inject.payactivity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager

@SuppressLint("HardwareIds")
fun Activity?.getCountryIso(default: String = "IN"): String {
    if (this == null) {
        return default
    }
    // The safe cast gives null if the service isn't a TelephonyManager, and both lookups then fall
    // through to "IN".
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val networkCountryCode = telephonyManager?.networkCountryIso
    return if (networkCountryCode.isNullOrEmpty()) {
        if (telephonyManager?.simCountryIso.isNullOrEmpty()) {
            "IN"
        } else {
            telephonyManager!!.simCountryIso
        }
    } else {
        telephonyManager!!.networkCountryIso
    }
}
