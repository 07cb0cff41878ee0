package helper.platform.storage

import android.os.Build

class StorageUtils {
    companion object {
        /** Android 10 and later keep app files under scoped storage (the public Downloads folder). */
        fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
