/*
 * Concrete data binding for a screen with a toolbar, two guidelines and a list, built on
 * ToolbarListBinding. The two-argument constructor lets mapBindings collect the views into a
 * five-slot array. The three-argument constructor hands slots 1 to 4 to the superclass and keeps
 * slot 0 as the root. No variables are bound, so executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.raksha.R;

public class LanguageBinding extends ToolbarListBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray SPARSE_VIEWS = new SparseIntArray();

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout root;

    static {
        SPARSE_VIEWS.put(R.id.toolbar, 1);
        SPARSE_VIEWS.put(co.valmera.app.R.id.guide_start, 2);
        SPARSE_VIEWS.put(co.valmera.app.R.id.guide_end, 3);
        SPARSE_VIEWS.put(co.valmera.app.R.id.language_rv, 4);
    }

    public LanguageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five is one more than the highest slot in SPARSE_VIEWS, which leaves room for slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_VIEWS));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public LanguageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The guideline slots go in as 3 then 2, so guide_end is passed before guide_start.
        super(bindingComponent, root, 0, (Guideline) bindings[3], (Guideline) bindings[2], (RecyclerView) bindings[4], (Toolbar) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        // The tag is cleared before setRootTag attaches this binding to the root.
        this.root.setTag(null);
        setRootTag(root);
        // Runs last, so dirtyFlags is 1 and a rebind has been requested when construction
        // finishes.
        invalidateAll();
    }
}
