/*
 * Logs the outcome of an HMS action under the LiveSessionViewModel tag. The error's details are
 * not logged, and no other action is taken.
 */
package app.meltedor.session.viewmodels

import app.util.AppLog

import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener

class MetaDataChangeListener : HMSActionResultListener {
    override fun onError(error: HMSException) {
        AppLog.info("LiveSessionViewModel", "changeMetaData: onError: ")
    }
    override fun onSuccess() {
        AppLog.info("LiveSessionViewModel", "changeMetaData: onSuccess: ")
    }
}
