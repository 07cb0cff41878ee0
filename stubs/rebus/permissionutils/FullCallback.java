// Stand-in for rebus PermissionUtils (not served on Maven Central): only the members the app calls.
package rebus.permissionutils;

import java.util.ArrayList;

public interface FullCallback {
    void result(ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> denied,
                ArrayList<PermissionEnum> asked, ArrayList<PermissionEnum> deniedForever);
}
