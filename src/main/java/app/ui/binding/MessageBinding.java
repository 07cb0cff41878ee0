/*
 * Implements a data binding for a tooltip message layout on top of GrowInstituteTooltipBinding,
 * holding two TextViews and a ConstraintLayout container. The static table maps the two child ids
 * to slots in the bindings array that mapBindings fills, and the constructor passes those slots to
 * the superclass and schedules a first binding pass. dirtyFlags, guarded by the object's lock,
 * records whether a pass is pending; executeBindings only clears it, because the layout binds no
 * variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import co.valmera.app.R;

public class MessageBinding extends GrowInstituteTooltipBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Read by mapBindings to decide which slot of the bindings array each found view goes into.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // The values 1 and 2 are slots in the bindings array; slot 0 is the root container, giving
        // the size of 3 passed to mapBindings.
        sparseIntArray.put(R.id.msg, 1);
        viewIds.put(R.id.gotIt, 2);
    }

    public MessageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewIds));
    }

    public MessageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1], (ConstraintLayout) bindings[0]);
        // Starts with every bit set, so hasPendingBindings reports a pending pass until
        // invalidateAll or executeBindings replaces the value.
        this.dirtyFlags = -1L;
        // Clears any tag on the container, then setRootTag tags the root view with this binding.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so a pass only resets the flags.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is ever set here, marking the single pending initial pass before
            // requestRebind.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }
}
