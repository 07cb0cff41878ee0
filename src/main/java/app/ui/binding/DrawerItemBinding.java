/*
 * Binds one drawer row: a LinearLayout root holding an icon, a RelativeLayout badge container with
 * a count text, and an option label. Rows come from the three-argument inflate, which inflates
 * item_drawer and passes its root to bind, or from calling bind directly on a tree that is already
 * inflated. bind resolves the four ids in order and throws on the first one absent, so every field
 * of a bound row is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.valmera.app.R;

public final class DrawerItemBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootView;

    public final ImageView optionIcon;

    /**
     * Looked up, like badgeCount, by an id from another package's generated R class, so
     * item_drawer must use those exact ids.
     */
    public final RelativeLayout badgeLayout;

    public final TextView badgeCount;

    public final TextView optionText;

    public DrawerItemBinding(LinearLayout rootView, ImageView optionIcon, RelativeLayout badgeLayout,
                             TextView badgeCount, TextView optionText) {
        this.rootView = rootView;
        this.optionIcon = optionIcon;
        this.badgeLayout = badgeLayout;
        this.badgeCount = badgeCount;
        this.optionText = optionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    /**
     * Only this form exists, so callers always supply the parent and choose whether to attach.
     * Inflating detached makes bind work on the row root rather than on the parent.
     */
    public static DrawerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static DrawerItemBinding bind(View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            id = R.id.iv_option;
            ImageView optionIcon = rootView.findViewById(id);
            if (optionIcon != null) {
                // Resolved through a different R class than iv_option and tv_option; a mismatch
                // surfaces as a missing view here.
                id = co.april2019.raksha.R.id.rl_badge;
                RelativeLayout badgeLayout = rootView.findViewById(id);
                if (badgeLayout != null) {
                    id = co.april2019.raksha.R.id.tv_count;
                    TextView badgeCount = rootView.findViewById(id);
                    if (badgeCount != null) {
                        id = R.id.tv_option;
                        TextView optionText = rootView.findViewById(id);
                        if (optionText != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException after all four children were found.
                            return new DrawerItemBinding((LinearLayout) rootView, optionIcon,
                                    badgeLayout, badgeCount, optionText);
                        }
                        // Only the last lookup breaks out explicitly; earlier misses fall through
                        // the nested ifs to the same throw, with id still naming the view that
                        // failed.
                        break missingId;
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
