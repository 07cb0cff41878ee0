// Stand-in for androidx.viewbinding:viewbinding (not served): the member the project calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
