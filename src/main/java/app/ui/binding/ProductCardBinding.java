/*
 * Data binding for a product card whose root is a CardView. It binds no values, so its work is
 * collecting four mapped child views and passing them to ViewBindingBase's constructor.
 * mapBindings fills a five-slot array using sViewsWithIds, with slot 0 the root and slots 1 to 4
 * the mapped children. The three-argument constructor casts these slots to the base constructor's
 * parameters.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import co.april2019.raksha.R;

public class ProductCardBinding extends ViewBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their slot in the bindings array.
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivLogo, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
        sViewsWithIds.put(co.valmera.app.R.id.btn, 4);
    }
    // views
    public final CardView cardView;

    public ProductCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ProductCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // The root's layout tag is cleared before setRootTag records this binding on it.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Non-zero while a rebind is pending.
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void executeBindings() {
        synchronized(this) {
                // There are no expressions to evaluate, so executing bindings only clears the
                // flags that hasPendingBindings reads.
                mDirtyFlags = 0x0L;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
