/*
 * Binds a list-item layout that has no data expressions. The constructor maps the root and one
 * child found by ID into the base class, and executeBindings only clears the dirty flag because
 * nothing is written to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;

public class EmojiBinding extends ListItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // Puts the view with ID etEmoji into slot 1 of the array mapBindings fills; the second
        // constructor casts that slot to TextView and slot 0 to the root LinearLayout.
        sViewsWithIds.put(R.id.etEmoji, 1);
    }

    public EmojiBinding(DataBindingComponent bindingComponent, View view) {
        // 2 is the length of the bindings array: slot 0 for the root and slot 1 for etEmoji.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public EmojiBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false because the binding observes no fields; the super constructor was given a
     * local field count of 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
