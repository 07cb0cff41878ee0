/*
 * Binds the header include used by the resources screen: a LinearLayout root holding an add
 * button, a plain View and a header TextView. bind looks up the three children in order and throws
 * a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

/**
 * View binding for the included layout_header.
 */
public final class ResourceHeaderBinding implements ViewBinding {
    public final LinearLayout root;

    public final Button addResourceButton;

    public final View dummyView;

    /**
     * Not a separate child: bind passes the root LinearLayout for this too, so headerContainer and
     * root are the same object.
     */
    public final LinearLayout headerContainer;

    public final TextView headerText;

    public ResourceHeaderBinding(LinearLayout root, Button addResourceButton,
                                 View dummyView, LinearLayout headerContainer,
                                 TextView headerText) {
        this.root = root;
        this.addResourceButton = addResourceButton;
        this.dummyView = dummyView;
        this.headerContainer = headerContainer;
        this.headerText = headerText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ResourceHeaderBinding bind(View rootView) {
        int id;
        id = R.id.button_add_resource;
        Button addResourceButton = rootView.findViewById(id);
        if (addResourceButton != null) {
            id = R.id.dummy_view;
            View dummyView = rootView.findViewById(id);
            if (dummyView != null) {
                // The cast comes after two lookups have succeeded, so a wrong root type with those
                // views present throws ClassCastException rather than the missing-view message.
                LinearLayout root = (LinearLayout) rootView;
                id = co.april2019.raksha.R.id.tv_header_text;
                TextView headerText = rootView.findViewById(id);
                if (headerText != null) {
                    return new ResourceHeaderBinding(root, addResourceButton, dummyView, root, headerText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
