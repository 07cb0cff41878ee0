/*
 * Binds a CardView layout that holds a background image and a description text. inflate always
 * takes a parent and an attach flag, inflates the layout detached and passes its root to bind.
 * bind looks up the two children by id and returns a binding, or throws naming the id that was
 * missing; getRoot returns the CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import co.valmera.app.R;

public final class VideoProcessingStateBinding implements androidx.viewbinding.ViewBinding {

    public final CardView rootView;

    public final ImageView backgroundImage;

    public final TextView descriptionText;

    public VideoProcessingStateBinding(CardView rootView, ImageView backgroundImage, TextView descriptionText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.descriptionText = descriptionText;
    }

    public static VideoProcessingStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation makes the returned view the CardView root that bind casts; passing
        // the parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_video_processing_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoProcessingStateBinding bind(View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            id = R.id.iv_background;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage != null) {
                id = R.id.tv_video_desc;
                TextView descriptionText = rootView.findViewById(id);
                if (descriptionText != null) {
                    // The root must be a CardView, or this cast throws ClassCastException after
                    // both children were found.
                    return new VideoProcessingStateBinding((CardView) rootView, backgroundImage, descriptionText);
                }
                break missingId;
            }
        }
        // Reached with id naming iv_background when the first lookup failed, or naming
        // tv_video_desc through the break.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
