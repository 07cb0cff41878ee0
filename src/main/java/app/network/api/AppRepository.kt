/*
 * Provides one injected repository for the whole app, taking the context, preferences, API, sync
 * and offline-content helpers, and handing all but the context to ApiDelegate.
 */
package app.network.api

import android.content.Context
import app.data.chat.db.SyncCallback
import app.content.dao.OfflineCourseStore
import app.network.api2.ValmeraApi
import app.config.di.PreferencesHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppRepository @Inject constructor(private val mContext: Context, mPreferencesHelper: PreferencesHelper,
                                        mApiHelper: ValmeraApi,
                                        messageAttachmentHelper: SyncCallback,
                                        contentHelper: OfflineCourseStore
) : ApiDelegate(mPreferencesHelper, mApiHelper, messageAttachmentHelper,contentHelper){

    /**
     * Ending a session here means calling the inherited clearUserData.
     */
    override fun clearSession() {
        clearUserData()
    }

}
