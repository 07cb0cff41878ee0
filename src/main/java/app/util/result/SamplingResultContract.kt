/*
 * Copies the sampling flag, and the watched duration when sampling was on, from an OK result into
 * a JsonObject.
 */
package app.util.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.gson.JsonObject

class SamplingResultContract : ActivityResultContract<Intent, JsonObject>() {

    override fun createIntent(context: Context, input: Intent?): Intent {
        return input!!
    }

    override fun parseResult(resultCode: Int, intent: Intent?): JsonObject {
        val params = JsonObject()
        // A non-OK result or a null intent yields an empty object.
        if (resultCode == Activity.RESULT_OK) {
            intent?.let {
                val isSamplingLiveClass = intent.getBooleanExtra("PARAM_SAMPLING_ENABLED", false)
                params.addProperty("PARAM_SAMPLING_ENABLED", isSamplingLiveClass)
                if (isSamplingLiveClass) {
                    // The duration defaults to 0 when the extra is missing and is stored under a
                    // key ending in "_WATCHED".
                    val samplingDuration = intent.getLongExtra("PARAM_SAMPLING_DURATION", 0L)
                    params.addProperty("PARAM_SAMPLING_DURATION_WATCHED", samplingDuration)
                }
            }
        }

        return params
    }
}
