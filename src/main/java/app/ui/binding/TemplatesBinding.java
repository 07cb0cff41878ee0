/*
 * Data-binding implementation for a layout with a CoordinatorLayout root that holds a
 * ConstraintLayout. It maps the view tree into ten slots and passes eight of them to
 * RecyclerRefreshBinding, wrapping two included layouts in their own bindings. Like the other
 * data-binding classes here, it binds no variables: mDirtyFlags is set by invalidateAll, cleared
 * by executeBindings and read by hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.valmera.app.R;
import androidx.databinding.DataBindingComponent;

public class TemplatesBinding extends RecyclerRefreshBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the mapped child views to slots 2 through 9; slots 0 and 1 are not listed and are
     * read as the two roots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_my_videos, 2);
        sViewsWithIds.put(R.id.emptyStateLayout, 3);
        sViewsWithIds.put(R.id.share_title, 4);
        sViewsWithIds.put(R.id.edit_share_post, 5);
        sViewsWithIds.put(R.id.viewDivider, 6);
        sViewsWithIds.put(R.id.rvFilters, 7);
        sViewsWithIds.put(co.april2019.raksha.R.id.swipeRefreshLayout, 8);
        sViewsWithIds.put(R.id.rv_templates, 9);
    }

    // views
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final ConstraintLayout constraintRoot;

    // Internal fields
    public long mDirtyFlags = -1L;

    public TemplatesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: two roots plus the eight IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public TemplatesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 hold the roots of included layouts. Each is wrapped by its own binding's
        // bind only when it was found; otherwise null is passed. The remaining slots go to the
        // superclass in the order 5, 7, 9, 4, 8, 6, not in index order, so a change to
        // sViewsWithIds must be matched here.
        super(bindingComponent, root, 0
                , bindings[2] != null ? MyVideosCardBinding.bind((View) bindings[2]) : null
                , (TextView) bindings[5]
                , bindings[3] != null ? ItemImageTextBinding.bind((View) bindings[3]) : null
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[4]
                , (SwipeRefreshLayout) bindings[8]
                , (View) bindings[6]
        );
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        // Both roots have their tags cleared; setRootTag then attaches this binding to the outer
        // root.
        this.coordinatorRoot.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);

        // The binding is attached to the root before invalidateAll() asks for the first pass.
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
            // Any non-zero value, including the initial -1 or the 1 set by invalidateAll, means a
            // pass is still pending.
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
        // No observable fields are tracked, since the local field count is 0, so field changes
        // never trigger a rebind.
        return false;
    }
}
