/*
 * Abstract data-binding base for an item card with an image and title, subtitle and description
 * text views. A subclass supplies the three setters. The constructor hands the binding component,
 * root and count of observed local fields to ViewDataBinding and keeps the view references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {


    public final ConstraintLayout rootLayout;
    /**
     * Unlike the final view fields, title, subtitle and description can be reassigned, and they
     * stay null until assigned.
     */
    public String title;
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView titleView;
    public String subtitle;
    public final TextView subtitleView;
    public String description;
    public final TextView descriptionView;

    public abstract void setDescription(String description);
    public abstract void setSubtitle(String subtitle);
    public abstract void setTitle(String title);

    public ItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, CardView cardView, ImageView imageView, TextView titleView, TextView subtitleView, TextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }
}
