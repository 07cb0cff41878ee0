package app.util

import app.inject.payactivity.isYes
import co.valmera.app.ValmeraApplication
import java.text.NumberFormat
import java.util.Locale

/**
 * Number formats of the screens: grouping as the account setting says (the US locale when it says yes, else the
 * device's), as ShareHelper.formatPrice groups amounts.
 */
object FormatUtils {
    @JvmStatic
    fun getCurrencyFormat(): NumberFormat {
        return if (ValmeraApplication.getInstance().getDataManager().getUseUsNumberFormat().isYes()) {
            NumberFormat.getInstance(Locale.US)
        } else {
            NumberFormat.getInstance()
        }
    }
}
