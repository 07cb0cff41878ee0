/*
 * Concrete binding for the title and description layout. Setters store a value, mark its dirty bit
 * and request a rebind; executeBindings later copies only the values whose bits are set into the
 * two TextViews. mapBindings fills a three-slot array (container, description view, title view),
 * which the three-argument constructor passes up before invalidating everything.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TitleDescriptionBinding extends BaseTitleDescriptionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public TitleDescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    @Override
    public void setDescription(String Description) {
        super.description = Description;
        synchronized (this) {
            // Setting the bit under the lock pairs with executeBindings, which reads and clears
            // the flags in one locked step.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        super.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and zeroing the flags together means a setter called during the
            // pass leaves a bit for the next rebind. For example, after only setTitle the snapshot
            // is 0x1, so the description test fails and only the title is written. After
            // invalidateAll the snapshot is 0x4, which passes both tests.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = super.title;
        String description = super.description;

        // 0x2 marks the description, 0x1 the title, 0x4 a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, description);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    public TitleDescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        this.container.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial value with 0x4, so the first pass writes
        // both texts.
        invalidateAll();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
