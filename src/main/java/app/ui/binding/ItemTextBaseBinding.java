/*
 * Abstract data-binding base for a layout with one text view, which it keeps after passing
 * component, root and observed field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBaseBinding extends ViewDataBinding {

    public final TextView textView;

    public ItemTextBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
