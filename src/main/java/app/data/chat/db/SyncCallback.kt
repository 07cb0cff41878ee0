package app.data.chat.db

/**
 * Callback for a sync run: results are reported per key, then completion is signalled once.
 */
interface SyncCallback {
    fun onSyncFinished()

    fun onSyncResult(key: String, value: String)
    /**
     * Lets the implementer rewrite a key before it is used.
     */
    fun transformKey(key: String): String
}
