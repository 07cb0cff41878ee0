/*
 * Wraps a layout holding a single toolbar image. The inflate overloads create the layout, and bind
 * fetches the image view, throwing with its resource name if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class ToolbarImageBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView toolbarImage;

    public ToolbarImageBinding(LinearLayout rootView, ImageView toolbarImage) {
        this.rootView = rootView;
        this.toolbarImage = toolbarImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolbarImageBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static ToolbarImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_image_item_layout, parent, false);
        // Added by hand after inflating detached, so the returned root is the layout itself rather
        // than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarImageBinding bind(View rootView) {
        ImageView toolbarImage = (ImageView) rootView.findViewById(R.id.toolbarImage);
        if (toolbarImage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.toolbarImage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout; otherwise this cast throws even after the image lookup
        // succeeded.
        return new ToolbarImageBinding((LinearLayout) rootView, toolbarImage);
    }
}
