/*
 * Holds typed references to an item layout: a card with a background image, a nested RecyclerView
 * and two text views inside a ConstraintLayout. inflate creates the layout unattached and calls
 * bind. bind finds the five children in order and throws on the first missing one, and it casts
 * the root only when it builds the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;

public final class ItemGrowSceneBinding implements androidx.viewbinding.ViewBinding {
    public final CardView backgroundCard;

    public final ImageView backgroundImage;

    public final RecyclerView sceneElements;

    public final TextView serialNumber;
    public final TextView verticalRuler;

    public final ConstraintLayout rootView;

    /**
     * The ruler is a TextView here. The two text arguments follow bind's lookup order, so the
     * serial number comes first and the ruler second.
     */
    public ItemGrowSceneBinding(ConstraintLayout constraintLayout, CardView cardView, ImageView imageView, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.backgroundCard = cardView;
        this.backgroundImage = imageView;
        this.sceneElements = recyclerView;
        this.serialNumber = textView;
        this.verticalRuler = textView2;
    }

    /**
     * The first child that is absent aborts binding. id tracks the current ID so the error names
     * that child.
     */
    public static ItemGrowSceneBinding bind(View view) {
        int id = R.id.cv_background;
        CardView cardView = (CardView) view.findViewById(R.id.cv_background);
        if (cardView != null) {
            id = R.id.iv_background;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_background);
            if (imageView != null) {
                id = R.id.rv_scene_elements;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_scene_elements);
                if (recyclerView != null) {
                    id = R.id.tv_serial_number;
                    TextView textView = (TextView) view.findViewById(R.id.tv_serial_number);
                    if (textView != null) {
                        id = R.id.vertical_ruler;
                        TextView textView2 = (TextView) view.findViewById(R.id.vertical_ruler);
                        if (textView2 != null) {
                            // A child that has the right ID but the wrong class has already failed
                            // its cast. The root cast here fails the same way if the layout's top
                            // view is not a ConstraintLayout.
                            return new ItemGrowSceneBinding((ConstraintLayout) view, cardView, imageView, recyclerView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflated detached so bind sees the layout root. It is attached to viewGroup only when attachToParent is
     * true.
     */
    public static ItemGrowSceneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup may be null when attachToParent is false; the inflater then applies no parent
        // layout parameters.
        View inflate = layoutInflater.inflate(R.layout.item_grow_scene_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
