// Stand-in for rebus PermissionUtils (not served on Maven Central): only the members the app calls.
package rebus.permissionutils;

import android.Manifest;

/**
 * Only eight permissions are listed here; the library's enum covers many more.
 */
public enum PermissionEnum {
    CAMERA(Manifest.permission.CAMERA),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
    SEND_SMS(Manifest.permission.SEND_SMS),
    RECEIVE_SMS(Manifest.permission.RECEIVE_SMS),
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    public String toString() {
        return permission;
    }

    public static PermissionEnum fromManifestPermission(String permission) {
        for (PermissionEnum value : values()) {
            if (value.permission.equals(permission)) return value;
        }
        return null;
    }
}
