/*
 * Concrete data-binding class for the share-posts layout, built on PostersFragmentBinding. A
 * static table maps seven view IDs to slots 1 to 7, ViewDataBinding.mapBindings fills an
 * eight-slot array from the view tree with slot 0 as the root, and the second constructor hands
 * those slots to the superclass. No fields are observed, so executeBindings only clears the dirty
 * flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.valmera.app.R;

public class SharePostsBinding extends PostersFragmentBinding {
    /**
     * null because this layout declares no includes for mapBindings to resolve; slot 1 is bound by
     * hand in the constructor below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public final CoordinatorLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyStateLayout, 1);
        sViewsWithIds.put(R.id.share_title, 2);
        sViewsWithIds.put(R.id.edit_share_post, 3);
        sViewsWithIds.put(R.id.viewDivider, 4);
        sViewsWithIds.put(R.id.rvFilters, 5);
        sViewsWithIds.put(co.april2019.raksha.R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.postersRecyclerView, 7);
    }

    public SharePostsBinding(DataBindingComponent dataContext, View rootView) {
        this(dataContext, rootView,
                ViewDataBinding.mapBindings(dataContext, rootView, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every field, since zero local fields were registered with the superclass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public SharePostsBinding(DataBindingComponent dataContext, View root, Object[] bindings) {
        // Slot 1 may be empty when emptyStateLayout is absent from the tree, so that include
        // binding becomes null instead of failing; the other slots are cast directly.
        super(dataContext, root, 0,
                (AppCompatTextView) bindings[3],
                bindings[1] != null ? ItemImageTextBinding.bind((View) bindings[1]) : null,
                (RecyclerView) bindings[7],
                (RecyclerView) bindings[5],
                (AppCompatTextView) bindings[2],
                (SwipeRefreshLayout) bindings[6],
                (View) bindings[4]);
        // -1 marks every flag dirty; invalidateAll below then sets the flags to 1 and requests a
        // rebind, after which executeBindings resets them to 0.
        this.mDirtyFlags = -1L;
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
