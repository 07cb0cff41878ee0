/*
 * Keeps the selected country and language codes in shared preferences. The getters read storage on
 * every access, so they reflect a save at once, and a missing or null value falls back to "en".
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Locale choices stored in the private "valmera_pref_app" file. Both values default to "en" when
 * unset.
 */
class AppLocalePrefs(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("valmera_pref_app", Context.MODE_PRIVATE)

    val selectedCountry: String
        get() = prefs.getString("PREF_KEY_SELECTED_COUNTRY", "en") ?: "en"

    val selectedLanguage: String
        get() = prefs.getString("PREF_KEY_SELECTED_LANGUAGE", "en") ?: "en"

    @SuppressLint("ApplySharedPref")
    fun saveSelectedCountry(countryCode: String) {
        // commit() writes synchronously on the calling thread, which is why the ApplySharedPref
        // lint warning is suppressed.
        prefs.edit().putString("PREF_KEY_SELECTED_COUNTRY", countryCode).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun saveSelectedLanguage(localeCode: String) {
        prefs.edit().putString("PREF_KEY_SELECTED_LANGUAGE", localeCode).commit()
    }
}
