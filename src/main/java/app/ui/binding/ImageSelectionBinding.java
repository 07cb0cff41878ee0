/*
 * Binds an image-selection layout. bind looks up a close icon, the selected image and two text
 * views under a ConstraintLayout root. It returns them as final fields, or throws naming the first
 * view it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

/**
 * Holds direct view references for one inflated layout; rootView and rootLayout point to the same
 * object.
 */
public final class ImageSelectionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView closeIcon;

    public final ImageView selectedImageView;

    public final ConstraintLayout rootLayout;

    public final TextView addedText;

    public final TextView sizeWarningText;

    public ImageSelectionBinding(ConstraintLayout rootView, ImageView closeIcon,
                                 ImageView selectedImageView, ConstraintLayout rootLayout,
                                 TextView addedText, TextView sizeWarningText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.selectedImageView = selectedImageView;
        this.rootLayout = rootLayout;
        this.addedText = addedText;
        this.sizeWarningText = sizeWarningText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageSelectionBinding bind(View rootView) {
        // Each lookup keeps its id so that a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks out of this block to the shared exception below. Success
        // returns from inside the block, so the code after it runs only on a miss.
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = (ImageView) rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = co.valmera.app.R.id.iv_selected_image;
            ImageView selectedImageView = (ImageView) rootView.findViewById(id);
            if (selectedImageView == null) {
                break missingId;
            }

            // Not a lookup: the root itself serves as rootLayout. A root that is not a
            // ConstraintLayout throws ClassCastException before the remaining text views are
            // checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = co.valmera.app.R.id.tv_image_added;
            TextView addedText = (TextView) rootView.findViewById(id);
            if (addedText == null) {
                break missingId;
            }

            id = co.valmera.app.R.id.tv_size_warning;
            TextView sizeWarningText = (TextView) rootView.findViewById(id);
            if (sizeWarningText == null) {
                break missingId;
            }

            return new ImageSelectionBinding((ConstraintLayout) rootView, closeIcon, selectedImageView,
                    rootLayout, addedText, sizeWarningText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the saved id into a full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
