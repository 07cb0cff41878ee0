/*
 * Data-binding implementation for the session menu layout: a LinearLayout root holding a close
 * button, a TabLayout and a fragment container, passed to the ActivityTabsBinding superclass.
 * mapBindings builds the view array from sViewsWithIds, and the constructor then tags the root and
 * marks everything dirty. No expressions are bound: executeBindings only clears mDirtyFlags, and
 * setViewModel only stores the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import co.valmera.app.R;

import com.google.android.material.tabs.TabLayout;

import app.meltedor.session.viewmodels.ClassViewModel;

public class SessionMenuBinding extends ActivityTabsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is taken by the root
     * LinearLayout, so the IDs occupy slots 1 to 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ibCloseWindow, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.fragmentContainerSessionMenu, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public SessionMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are requested: the root at index 0 plus the three registered IDs at 1, 2 and
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SessionMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third super argument is the local field count. 0 means no observable fields are
        // tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[3]
            , (ImageButton) bindings[1]
            , (TabLayout) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker used while mapping. setRootTag then tags the root
        // with this binding so the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 2 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ClassViewModel viewModel) {
        // Stores the model in the inherited field without touching mDirtyFlags or requesting a
        // rebind.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no view is updated, because this layout has no bound
            // expressions.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
