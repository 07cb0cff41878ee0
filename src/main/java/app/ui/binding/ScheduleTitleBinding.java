/*
 * Binds the two text views of a title item layout. inflate builds the layout without attaching it,
 * and bind finds both children by ID, casting the root to ConstraintLayout. If either child is
 * missing, bind throws an exception naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class ScheduleTitleBinding implements ViewBinding {

    /** @NonNull */
    public final ConstraintLayout rootView;

    /** @NonNull */
    public final TextView contentDot;

    /** @NonNull */
    public final TextView titleCard;

    public ScheduleTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView contentDot, @NonNull TextView titleCard) {
        this.rootView = rootView;
        this.contentDot = contentDot;
        this.titleCard = titleCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, so the returned root is the item's own top view even when parent is
     * given. attachToParent true with a null parent throws at addView.
     */
    @NonNull
    public static ScheduleTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_your_schedule_main_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleTitleBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.tv_content_dot;
            TextView contentDot = rootView.findViewById(id);
            if (contentDot == null) {
                break missingId;
            }

            id = R.id.tv_title_card;
            TextView titleCard = rootView.findViewById(id);
            if (titleCard == null) {
                break missingId;
            }

            // The root cast comes after both lookups; a root of another type throws
            // ClassCastException instead of the missing-ID exception.
            return new ScheduleTitleBinding((ConstraintLayout) rootView, contentDot, titleCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
