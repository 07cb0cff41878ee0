/*
 * Logs success or failure of an HMS action under the LiveSessionViewModel tag. The HMSException
 * contents are dropped, and nothing else happens.
 */
package app.meltedor.session.viewmodels

import app.util.AppLog

import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener

class MetaDataChangeLogListener : HMSActionResultListener {
    override fun onError(error: HMSException) {
        AppLog.info("LiveSessionViewModel", "changeMetaData: onError: ")
    }

    override fun onSuccess() {
        AppLog.info("LiveSessionViewModel", "changeMetaData: onSuccess: ")
    }

}
