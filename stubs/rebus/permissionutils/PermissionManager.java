// Stand-in for rebus PermissionUtils (not served on Maven Central): only the members the app calls.
package rebus.permissionutils;

import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.Arrays;

/** Asks through the platform's permission request; the answer reaches the callback from handleResult. */
public class PermissionManager {
    /**
     * The request code is fixed here, while the library lets a caller set it with key().
     */
    private static final int REQUEST_CODE = 42;
    private static PermissionManager pending;
    private final ArrayList<PermissionEnum> permissions = new ArrayList<>();
    private FullCallback callback;
    private Activity activity;

    public static PermissionManager Builder() {
        return new PermissionManager();
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionManager callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void ask(Activity activity) {
        this.activity = activity;
        pending = this;
        ActivityCompat.requestPermissions(activity, names(), REQUEST_CODE);
    }

    public void ask(Fragment fragment) {
        activity = fragment.requireActivity();
        pending = this;
        fragment.requestPermissions(names(), REQUEST_CODE);
    }

    private String[] names() {
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) names[i] = permissions.get(i).toString();
        return names;
    }

    /**
     * host is ignored here: the denied-forever check uses the activity that ask saved, where the
     * library uses the host passed in.
     */
    public static void handleResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager manager = pending;
        if (manager == null || requestCode != REQUEST_CODE) return;
        pending = null;
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> denied = new ArrayList<>();
        ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            PermissionEnum permission = PermissionEnum.fromManifestPermission(permissions[i]);
            if (permission == null) continue;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(manager.activity, permissions[i])) {
                    deniedForever.add(permission);
                }
            }
        }
        if (manager.callback != null) {
            manager.callback.result(granted, denied, new ArrayList<>(manager.permissions), deniedForever);
        }
    }
}
