/*
 * Background thread that deletes the Firebase instance ID; an IOException is printed, not
 * rethrown.
 */
package app.ui.base

import com.google.firebase.iid.FirebaseInstanceId
import java.io.IOException

class FirebaseTokenThread : Thread() {
    override fun run() {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
