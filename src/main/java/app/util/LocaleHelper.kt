/*
 * Turns a language code and a country code into a Locale and applies it to the app. setAppLocale
 * always sets it as the JVM default Locale, but only pushes a new Configuration into the context's
 * resources when the locale has actually changed. createConfiguration builds that Configuration
 * and is also callable on its own, for example to produce a localized configuration without
 * touching any context.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleHelper {

    companion object {
        /**
         * The default Locale is set before the comparison, so it changes even when resources are
         * left alone. The comparison is case-insensitive on toString(): for example, "hi" and "IN"
         * give hi_IN, which differs from a current en_US, so resources are updated.
         */
        fun setAppLocale(baseContext: Context, prefLocaleCode: String, countryCode: String) {
            val newLocale = createLocale(prefLocaleCode, countryCode)

            val baseConf = baseContext.resources.configuration
            val prevLocale = getLocaleFromConfig(baseConf)

            Locale.setDefault(newLocale)

            /**
             * update the base context with the required configuration only if there is a change in locale
             */
            if (!prevLocale.toString().equals(newLocale.toString(), true)) {
                val requiredConfig = createConfiguration(newLocale)
                // update back the localized strings to context
                baseContext.resources.updateConfiguration(requiredConfig, baseContext.resources.displayMetrics)
            }
        }

        /**
         * Returns the primary locale: on API 26 and above, the first entry of the locale list;
         * below that, the single locale field.
         */
        fun getLocaleFromConfig(baseConf: Configuration): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            baseConf.locales[0]
        } else {
            baseConf.locale
        }

        fun createLocale(language: String, country: String) = Locale(language, country)

        fun createConfiguration(locale: Locale): Configuration {
            // Starts from the system-wide configuration, so every field other than locale and
            // layout direction is copied from the system rather than from the base context.
            val requiredConfig = Configuration(Resources.getSystem().configuration)
            // Layout direction follows the locale, so right-to-left languages also flip the
            // layout.
            requiredConfig.setLayoutDirection(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requiredConfig.setLocale(locale)
                val localeList = LocaleList(locale)
                // This also replaces the process-wide default LocaleList, which is a side effect
                // of building the configuration.
                LocaleList.setDefault(localeList)
                requiredConfig.setLocales(localeList)
            } else {
                requiredConfig.setLocale(locale)
            }
            return requiredConfig
        }

        fun createConfiguration(prefLocaleCode: String, countryCode: String): Configuration {
            val newLocale = createLocale(prefLocaleCode, countryCode)
            return createConfiguration(newLocale)
        }

    }
}
