/*
 * Data-binding implementation for a layout with a ConstraintLayout root and three mapped child
 * views, which it hands to FragmentLoginPagerBinding. Construction happens in two steps: the view
 * tree is first mapped into a four-slot array, and the array is then unpacked into fields. No
 * variables are bound, so mDirtyFlags is the only changing state. invalidateAll marks it dirty and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;
import androidx.databinding.DataBindingComponent;

public class PageInfoBinding extends FragmentLoginPagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view ID to its slot in the bindings array. Slot 0 is not listed here; the
     * constructor reads that slot as the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_page_info, 1);
        sViewsWithIds.put(R.id.tv_page_info, 2);
        sViewsWithIds.put(R.id.tv_page_info_subheading, 3);
    }

    // views
    @NonNull
    public final ConstraintLayout root;

    // Internal fields
    public long mDirtyFlags = -1L;

    public PageInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 4 slots. The image view and the two text
        // views land in slots 1 to 3, as listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public PageInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root view's tag; setRootTag then stores this binding on that same view.
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing to bind; only the dirty flags are cleared.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, but the constructor's invalidateAll sets it to 1. Any
            // non-zero value counts as pending, and only executeBindings resets it to 0.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since 0 was passed as the local field count, so
        // there is never a field change to react to.
        return false;
    }
}
