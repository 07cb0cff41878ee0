/*
 * Turns the payment activity's result into a JsonObject, with status 1 and a transactionId on
 * success, or status 0 with an errorCode and possibly a message otherwise. Every result carries a
 * timestamp in milliseconds, stored as a string.
 */
package app.util.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.inject.payactivity.isNotEmpty
import app.util.ErrorLogger
import com.google.gson.JsonObject
import org.json.JSONObject

class RazorpayResultContract : ActivityResultContract<Intent, JsonObject>() {
    override fun createIntent(context: Context, input: Intent?): Intent {
        // Returns the caller's intent unchanged; a null input throws.
        return input!!
    }

    override fun parseResult(resultCode: Int, intent: Intent?): JsonObject {

        val params = JsonObject()

        if (resultCode == Activity.RESULT_OK) {
            // An OK result with a null intent adds neither status nor transactionId, leaving only
            // the timestamp.
            intent?.let {
                val razorpayId = it.getStringExtra("PARAM_RAZORPAY_ID")
                params.addProperty("status", 1)
                // A missing id extra is added as a JSON null.
                params.addProperty("transactionId", razorpayId)
            }
        } else {
            intent?.let {
                val errorCode = it.getStringExtra("PARAM_ERROR_CODE")
                params.addProperty("errorCode", errorCode)
                val errorDescription = it.getStringExtra("PARAM_ERROR_JSON")
                if (errorDescription.isNotEmpty()) {
                    // A message is added only when the error text parses as a JSON object. It is
                    // read from the "description" field, and optString gives "" when that field is
                    // absent.
                    val isErrorJsonObject = ErrorLogger.isStringJsonObject(errorDescription)
                    if (isErrorJsonObject) {
                        val errorJsonObject = JSONObject(errorDescription ?: "{}")
                        params.addProperty("message", errorJsonObject.optString("description"))
                    }
                }
            }
            // Status 0 is set for every non-OK result code, even when the intent is null.
            params.addProperty("status", 0)
        }

        params.addProperty("timestamp", System.currentTimeMillis().toString())

        return params
    }
}
