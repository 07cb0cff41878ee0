/*
 * Parses phone numbers with libphonenumber, creating a new PhoneNumberUtil on each call.
 * parsePhoneNumber reports whether a number is valid and matches the given dialing code, along
 * with its national number. formatPhoneNumber only splits a number into dialing code and national
 * number, with no validation.
 */
package app.util

import android.app.Application
import android.util.Log
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber
import javax.inject.Inject

class PhoneNumberParser @Inject constructor(val appContext: Application) {

    fun parsePhoneNumber(
        mobile: String,
        countryIsoCode: String?,
        countryCode: String?
    ): Pair<Boolean, String?> {
        var res = null as PhoneNumber?

        if (countryIsoCode != null && countryCode != null) {

            val phoneUtil = PhoneNumberUtil.createInstance(appContext)
            return try {
                // Strips "+" so "+44" can be compared with the parsed country code 44 as text.
                val code = countryCode.replace("[+]".toRegex(), "")
                res = phoneUtil.parse(mobile, countryIsoCode)
                val isValid = res != null && code == res.countryCode.toString() + "" && phoneUtil.isValidNumber(res)
                val formatted = res.nationalNumber.toString()
                Pair(isValid, formatted)
            } catch (e: Exception) {
                Log.d(PhoneNumberParser::class.java.simpleName, mobile + e)
                Pair(false, null)
            } finally {
                Log.d(PhoneNumberParser::class.java.simpleName, "Parsing: mobile: $mobile | Res: $res")
            }
        } else {
            return Pair(false, mobile)
        }
    }

    fun formatPhoneNumber(
        mobile: String,
        countryIsoCode: String
    ): Pair<String, String> {
        var formatted: String
        val phoneUtil = PhoneNumberUtil.createInstance(appContext)
        // parse throws on unparsable input and nothing here catches it, so callers must handle the
        // exception.
        val res = phoneUtil.parse(mobile, countryIsoCode)
        val code = res.countryCode.toString() + ""
        formatted = res.nationalNumber.toString()
        return Pair(code, formatted)
    }

}
