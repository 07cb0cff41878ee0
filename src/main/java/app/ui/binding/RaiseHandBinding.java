/*
 * Binds a scene-element layout that shows two strings. Each setter stores its string, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later copies the stored strings into
 * titleView and subtitleView according to which bits were set. The constructor takes five views
 * from mapBindings, two of them located through the ID table.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.valmera.app.R;

public class RaiseHandBinding extends SceneElementBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Flag 1: primary text, 2: secondary text, 4: everything.
    public long mDirtyFlags = -1;
    public final LinearLayout raiseHandLayout;

    static {
        // Slots 3 and 4 of the mapBindings array come from these IDs and go to the superclass as
        // its LinearLayout and ImageView arguments; slots 0 to 2 have no entry in this table.
        sViewsWithIds.put(R.id.llRaiseHandBG, 3);
        sViewsWithIds.put(R.id.ivInfo, 4);
    }

    public RaiseHandBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public RaiseHandBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[4], (LinearLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.raiseHandLayout = (LinearLayout) bindings[0];
        this.raiseHandLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // invalidateAll sets flag 4, so the first executeBindings writes both text views even if
        // no setter has run yet.
        invalidateAll();
    }

    @Override
    public void setPrimaryText(String text) {
        // Stores text in secondaryText and sets flag 2, which passes mask 6 in executeBindings, so
        // this value is written to titleView on the next rebind.
        this.secondaryText = text;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(String text) {
        // Stores text in primaryText and sets flag 1, which passes only mask 5, so this value
        // reaches subtitleView.
        this.primaryText = text;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String secondaryText;
        String primaryText;
        synchronized (this) {
            // Flags are read and cleared under the lock, but the strings are read after it. A
            // setter that runs in between sets a new flag and requests another rebind, so its
            // value is still applied on the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        primaryText = this.primaryText;
        secondaryText = this.secondaryText;
        // Mask 5 is flag 1 or 4 and mask 6 is flag 2 or 4. For example, dirtyFlags = 4 passes both masks
        // and dirtyFlags = 2 passes only the titleView branch.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.titleView, secondaryText);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, primaryText);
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
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Returns false because no observable fields are registered; the super constructor was given a
     * local field count of 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
