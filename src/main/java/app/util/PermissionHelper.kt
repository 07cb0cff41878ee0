package app.util

import rebus.permissionutils.PermissionEnum

/**
 * Maps manifest permission names to the PermissionUtils enum; names it does not know are skipped.
 */
object PermissionHelper {
    @JvmStatic
    fun getPermissionEnumsList(vararg permissions: String): MutableList<PermissionEnum> =
        permissions.mapNotNull { PermissionEnum.fromManifestPermission(it) }.toMutableList()

    @JvmStatic
    fun getPermissionEnums(vararg permissions: String): Array<PermissionEnum> =
        getPermissionEnumsList(*permissions).toTypedArray()
}
