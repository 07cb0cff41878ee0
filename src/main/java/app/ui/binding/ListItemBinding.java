/*
 * Abstract data-binding base for a row with a LinearLayout container and one TextView; both are
 * stored as final fields after the ViewDataBinding constructor runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView titleView;

    public ListItemBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, LinearLayout linearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = textView;
        this.container = linearLayout;
    }
}
