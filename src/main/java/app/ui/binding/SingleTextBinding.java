/*
 * Data-binding class for a layout with one TextView inside a LinearLayout root. mapBindings fills
 * a two-slot array; slot 1, found by id, goes to the ItemTextBaseBinding superclass. Dirty flags
 * follow the usual data-binding cycle, but executeBindings only clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import co.april2019.raksha.R;

public class SingleTextBinding extends ItemTextBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long mDirtyFlags = -1;
    /**
     * Holds the root LinearLayout from slot 0, not a TextView.
     */
    public final LinearLayout textView2;

    static {
        // Only the TextView is mapped by id, into slot 1; slot 0 is the root.
        VIEWS_WITH_IDS.put(R.id.textView, 1);
    }

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    public SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.textView2 = (LinearLayout) bindings[0];
        this.textView2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, so earlier bits are replaced. hasPendingBindings then reports
            // true until executeBindings runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
