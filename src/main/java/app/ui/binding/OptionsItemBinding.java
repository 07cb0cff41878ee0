/*
 * Wraps an option row layout. inflate creates it and optionally attaches it, and bind checks for
 * its name text view before returning the row and that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class OptionsItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout container;

    public final TextView nameText;

    public OptionsItemBinding(LinearLayout rootView, LinearLayout container, TextView nameText) {
        this.rootView = rootView;
        this.container = container;
        this.nameText = nameText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OptionsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attach false returns the row itself rather than the parent, so bind
        // receives the layout root; the parent still supplies layout params. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(co.valmera.app.R.layout.layout_options_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OptionsItemBinding bind(View rootView) {
        // The root doubles as container, so both fields hold the same LinearLayout.
        LinearLayout container = (LinearLayout) rootView;

        TextView nameText = (TextView) rootView.findViewById(R.id.tvName);
        if (nameText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvName);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new OptionsItemBinding((LinearLayout) rootView, container, nameText);
    }
}
