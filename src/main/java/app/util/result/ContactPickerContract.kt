/*
 * Passes a caller-built intent through unchanged and turns the returned selection into a
 * JsonObject. The object holds the first selected ContactModel's name and, when possible, a
 * 10-digit mobileNumber. The result is null when the result code is not OK or no intent comes
 * back.
 */
package app.util.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import co.valmera.app.data.model.contact.ContactModel
import com.google.gson.JsonObject

class ContactPickerContract : ActivityResultContract<Intent, JsonObject?>() {

    /**
     * A null input throws.
     */
    override fun createIntent(context: Context, input: Intent?) = input!!

    override fun parseResult(resultCode: Int, intent: Intent?): JsonObject? {

        if ((intent == null) || (resultCode != Activity.RESULT_OK)) {
            return null
        }

        var params: JsonObject? = null
        try {
            val selectedList = intent.getParcelableArrayListExtra<ContactModel>("param_selected_contacts")
            // ensureCapacity only reserves space and adds no elements; the list is read again on
            // the next line.
            selectedList?.ensureCapacity(1)
            // A missing or empty list throws here. The exception is printed, and the finally block
            // returns params, which is still null.
            val selectedContact = intent.getParcelableArrayListExtra<ContactModel>("param_selected_contacts")?.get(0)!!

            params = JsonObject().also {
                it.addProperty("name", selectedContact.name)
            }

            // Strips spaces, hyphens and parentheses. For example, "+91 (98765) 43-210" becomes
            // "+919876543210", which is 13 characters long, so the last 10, "9876543210", are
            // kept.
            var phone = selectedContact.mobile
            phone = phone.replace(" ".toRegex(), "")
            phone = phone.replace("-".toRegex(), "")
            phone = phone.replace("\\(".toRegex(), "")
            phone = phone.replace("\\)".toRegex(), "")

            // The cleaned number is written back to the contact. The trim also drops any remaining
            // whitespace or control characters.
            selectedContact.mobile = phone.trim { it <= ' ' }
            // keep only the last 10 digits of longer numbers
            if (selectedContact.mobile.length > 10) {
                val tempPhone = selectedContact.mobile
                phone = tempPhone.substring(selectedContact.mobile.length - 10)
                params.addProperty("mobileNumber", phone)
            } else if (selectedContact.mobile.length == 10) {
                params.addProperty("mobileNumber", selectedContact.mobile)
            }

            return params
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            return params
        }

        return params
    }

}
