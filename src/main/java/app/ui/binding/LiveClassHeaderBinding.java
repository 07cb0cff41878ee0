/*
 * Concrete data binding for a live-class header layout that wires views and binds no variables.
 * The first constructor maps the view tree into an 11-slot array through mapBindings and the
 * ID-to-index table below. The second constructor passes slots 1 to 10 to the superclass as typed
 * views and keeps slot 0 as the root ConstraintLayout. mDirtyFlags, guarded by synchronizing on
 * this, tracks whether a rebind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings just clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;

public class LiveClassHeaderBinding extends HeaderBinding {
    /**
     * null means the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is kept for the root, so IDs take slots 1 to 10 and the array size given to
        // mapBindings is 11.
        sViewsWithIds.put(R.id.vShadow, 1);
        sViewsWithIds.put(R.id.ivBackButton, 2);
        sViewsWithIds.put(R.id.tvLiveClassName, 3);
        sViewsWithIds.put(R.id.tvGoLive, 4);
        sViewsWithIds.put(R.id.viewGroupBG, 5);
        sViewsWithIds.put(R.id.tvTotalParticipantCount, 6);
        sViewsWithIds.put(R.id.ivNetworkStrength, 7);
        sViewsWithIds.put(R.id.tvNetworkStrength, 8);
        sViewsWithIds.put(R.id.ivVolumeIcon, 9);
        sViewsWithIds.put(R.id.tvTimeElapsed, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LiveClassHeaderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public LiveClassHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked. The casts follow the
        // parameter order of HeaderBinding's constructor, not slot order; for example, slot 2 is
        // passed first.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root layout. setRootTag then stores this
        // binding on root, so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Java runs the mDirtyFlags initializer after super returns, so this call replaces the
        // all-ones start value with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    /**
     * Accepts any variableId, ignores the value and always reports it as set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because, with a local field count of 0, there is no observed field whose
        // change could require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole rebind: no view is updated, and hasPendingBindings
        // returns false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
