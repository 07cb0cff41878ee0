/*
 * Abstract data-binding base for a layout with two text views, kept as final fields, plus primary
 * and secondary strings whose setters concrete subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailTextBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;

    public String primaryText;

    public String secondaryText;

    public DetailTextBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setPrimaryText(String primaryText);

    public abstract void setSecondaryText(String secondaryText);
}
