/*
 * Static helper whose getContainerView ignores its argument and returns null.
 */
package app.ui.base;

import android.view.ViewGroup;

public final class ViewUtils {
    public static ViewGroup getContainerView(SessionView sessionView) {
        return null;
    }
}
