/*
 * Binds an option row of an icon and a label to an existing view, with no inflate method. bind
 * requires both children and a ConstraintLayout root, and throws naming whichever of icon or
 * item_text is found missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class GrowVideoOptionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView icon;
    public final TextView itemText;

    public GrowVideoOptionBinding(
            ConstraintLayout rootView,
            ImageView icon,
            TextView itemText) {
        this.rootView = rootView;
        this.icon = icon;
        this.itemText = itemText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GrowVideoOptionBinding bind(View rootView) {
        int id;
        // icon is checked before item_text, so a row lacking both reports icon. A missing label is
        // reported only after the icon was found.
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = co.valmera.app.R.id.item_text;
            TextView itemText = rootView.findViewById(id);
            if (itemText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new GrowVideoOptionBinding(
                    (ConstraintLayout) rootView,
                    icon,
                    itemText);
        }

        // Reached when a required child view is missing
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
