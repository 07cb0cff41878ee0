/*
 * Shows two strings in two text views through data binding. setPrimaryText and setSecondaryText
 * each store a value, mark it dirty and request a rebind, and executeBindings copies the dirty
 * values into the views. No ID table is used, so all three views come from mapBindings alone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TwoLineBinding extends DetailTextBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ID table, so none of the three slots is filled through an ID lookup.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // Flag 1: primary text, 2: secondary text, 4: everything.
    public long mDirtyFlags = -1;
    public final LinearLayout rootLayout;

    public TwoLineBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public TwoLineBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 and 2 go to the superclass as its two TextView arguments; slot 0 is the
        // LinearLayout root kept in rootLayout.
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // invalidateAll sets flag 4, so the first executeBindings writes both views even before
        // either setter is called.
        invalidateAll();
    }

    @Override
    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String secondaryText;
        String primaryText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are taken and cleared under the lock, and the strings are read afterwards; a
            // setter that runs in between still leaves a new flag and a rebind request, so its
            // value is not lost.
            this.mDirtyFlags = 0;
        }
        primaryText = this.primaryText;
        secondaryText = this.secondaryText;
        // Mask 5 is flag 1 or 4 and mask 6 is flag 2 or 4. For example, dirtyFlags = 1 updates only
        // subtitleView and dirtyFlags = 4 updates both.
        if ((dirtyFlags & 6) != 0) {
            // titleView receives secondaryText and subtitleView receives primaryText, so
            // setSecondaryText changes titleView and setPrimaryText changes subtitleView.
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
     * Returns false because the binding registers no observable fields; the super constructor was
     * given a local field count of 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
