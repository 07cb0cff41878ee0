/*
 * Logs an HMS action result under the LiveSessionViewModel tag, with a distinct success message.
 * The error object itself is never logged or rethrown.
 */
package app.meltedor.session.viewmodels

import app.util.AppLog

import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener

class MetaDataChangedListener : HMSActionResultListener {
    override fun onError(error: HMSException) {
        AppLog.info("LiveSessionViewModel", "changeMetaData: onError: ")
    }

    override fun onSuccess() {
        AppLog.info("LiveSessionViewModel", "changed MetaData: onSuccess: ")
    }
}
