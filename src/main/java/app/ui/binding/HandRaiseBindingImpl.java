/*
 * Data-binding implementation that fills the view fields of SwitchSettingsBinding from a layout
 * and tracks whether a rebind is pending. Construction asks ViewDataBinding.mapBindings to fill a
 * 17-slot array using the ID-to-slot table, passes those slots to the superclass, then marks the
 * binding dirty and schedules a rebind. dirtyFlags is the only state kept here: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reads it, each under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.meltedor.session.viewmodels.SettingsViewModel;

public class HandRaiseBindingImpl extends SwitchSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is read below as
     * the root layout, so the table uses slots 1 to 16 and the array size passed is 17.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(co.valmera.app.R.id.groupRaiseHand, 1);
        sViewsWithIds.put(co.valmera.app.R.id.groupRaiseHandRequest, 2);
        sViewsWithIds.put(co.valmera.app.R.id.textView2, 3);
        sViewsWithIds.put(co.valmera.app.R.id.textView3, 4);
        sViewsWithIds.put(co.valmera.app.R.id.view, 5);
        sViewsWithIds.put(co.valmera.app.R.id.tv3, 6);
        sViewsWithIds.put(co.valmera.app.R.id.tvChatDescription, 7);
        sViewsWithIds.put(co.valmera.app.R.id.tvPrivateChat, 8);
        sViewsWithIds.put(co.valmera.app.R.id.tvPrivateChatDescription, 9);
        sViewsWithIds.put(co.valmera.app.R.id.switchNordaVel, 10);
        sViewsWithIds.put(co.valmera.app.R.id.switchRepliesChat, 11);
        sViewsWithIds.put(co.april2019.raksha.R.id.switchPrivateChat, 12);
        sViewsWithIds.put(co.valmera.app.R.id.tvNordaVelRequest, 13);
        sViewsWithIds.put(co.valmera.app.R.id.tvNordaVelRequestDescription, 14);
        sViewsWithIds.put(co.valmera.app.R.id.viewBorder, 15);
        sViewsWithIds.put(co.valmera.app.R.id.switchNordaVelRequest, 16);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    public long dirtyFlags = -1;

    public HandRaiseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and places each view whose ID appears in sViewsWithIds
        // at its slot in the returned array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public HandRaiseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] tmp) {
        // The superclass takes the views in its own parameter order, not slot order (for example,
        // slot 10, then 16, 12, 11). Adding or moving a view means updating the table and this
        // argument list together.
        super(bindingComponent, root, 0
            , (Group) tmp[1]
            , (Group) tmp[2]
            , (SwitchMaterial) tmp[10]
            , (SwitchMaterial) tmp[16]
            , (SwitchMaterial) tmp[12]
            , (SwitchMaterial) tmp[11]
            , (TextView) tmp[3]
            , (TextView) tmp[4]
            , (TextView) tmp[6]
            , (TextView) tmp[7]
            , (TextView) tmp[13]
            , (TextView) tmp[14]
            , (TextView) tmp[8]
            , (TextView) tmp[9]
            , (View) tmp[5]
            , (View) tmp[15]
        );
        this.rootLayout = (ConstraintLayout) tmp[0];
        // Clears the root's tag, and setRootTag then links this binding to root so it can be found
        // from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // Only stores the model; it neither changes dirtyFlags nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Clears every dirty bit; no view values are set here.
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
            // 0x2 is the only bit this class sets; any nonzero value makes hasPendingBindings
            // return true.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
