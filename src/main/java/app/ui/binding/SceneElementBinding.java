/*
 * Abstract data-binding base for an element row with an image, a container and two text views, all
 * kept as final fields. The primaryText and secondaryText fields hold the strings for this row,
 * and concrete subclasses implement the abstract setters for them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SceneElementBinding extends ViewDataBinding {
    public final ImageView image;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * This field is public and not final, so code can read or write it directly as well as through
     * setPrimaryText.
     */
    public String primaryText;

    public String secondaryText;

    /**
     * The bindingComponent, view and localFieldCount arguments are forwarded unchanged to ViewDataBinding.
     */
    public SceneElementBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.image = imageView;
        this.container = linearLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setPrimaryText(String primaryText);

    public abstract void setSecondaryText(String secondaryText);
}
