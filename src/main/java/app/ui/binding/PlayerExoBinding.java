/*
 * Data binding for a layout with a ConstraintLayout root and a PlayerView, which is the only view
 * mapped by id. Construction fills a two-slot array, hands the PlayerView to the superclass and
 * marks the binding dirty. No variables are declared, so executeBindings only clears the dirty
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;

import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerExoBinding extends PlayerViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the player_exo view into slot 1 of the array that mapBindings fills. Slot 0 is the
     * root, read back below as rootLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_exo, 1);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 until invalidateAll sets it to 1. Any nonzero value makes hasPendingBindings
     * true until executeBindings resets it to 0. Every access holds the lock on this.
     */
    public long dirtyFlags = -1;

    public PlayerExoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public PlayerExoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PlayerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that was used during mapping, and setRootTag then links this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
