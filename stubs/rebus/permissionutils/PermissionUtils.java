// Stand-in for rebus PermissionUtils (not served on Maven Central): only the members the app calls.
package rebus.permissionutils;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    public static boolean isGranted(Context context, PermissionEnum... permissions) {
        for (PermissionEnum permission : permissions) {
            if (permission == null || ContextCompat.checkSelfPermission(context, permission.toString())
                    != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
