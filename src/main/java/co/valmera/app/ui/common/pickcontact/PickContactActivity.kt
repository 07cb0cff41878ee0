/*
 * Opens the system contact picker over phone numbers and turns the picked row into a one-item
 * ContactModel list for the caller. onCreate starts the picker once. onActivityResult reads the
 * name and number from the returned URI and finishes with or without a result.
 */
package co.valmera.app.ui.common.pickcontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.ui.base.BaseActivity
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Picks one phone contact (UTIL_CONTACTS) with the system's contact picker and answers it as
 * ContactPickerContract reads it: param_selected_contacts, a list of one ContactModel (name, mobile).
 */
class PickContactActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.injectBaseActivity(this)
        // Skipped on recreation, so a rotation does not open a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        val uri = data?.data
        // Backing out of the picker, or an answer with no URI, cancels this screen too.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val contact = JsonObject().apply {
                    // Indexes follow the projection: 0 is the name and 1 is the number.
                    addProperty("name", cursor.getString(0))
                    addProperty("mobile", cursor.getString(1))
                }
                // Gson maps the name and mobile properties onto ContactModel's fields, so their
                // serialized names must match.
                val selected = arrayListOf(Gson().fromJson(contact, ContactModel::class.java))
                setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("param_selected_contacts", selected))
            }
        }
        // When no row could be read, no result was set and the caller gets RESULT_CANCELED.
        finish()
    }

    companion object {
        private const val REQUEST_PICK = 1008
    }
}
