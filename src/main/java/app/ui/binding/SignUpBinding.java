/*
 * Maps the sign-up screen's 24 tagged views into a data-binding subclass. A static table gives
 * each view id a slot from 1 to 24. mapBindings fills a 25-slot array, with slot 0 holding the
 * root, and the second constructor casts each slot into the superclass fields. No variables or
 * observables are bound, so the dirty-flag methods only set and clear a single pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SignUpBinding extends AbstractLayoutBinding {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Each entry's value is the index in the bindings array where mapBindings stores the view with
     * that id. Slot 0 is left for the root.
     */
    public static final SparseIntArray viewIds;

    public final ConstraintLayout rootLayout;

    /**
     * Nonzero means a rebind is pending. The overridden methods read and write it only inside
     * synchronized (this).
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(co.april2019.raksha.R.id.pb_buffer, 1);
        viewIds.put(co.april2019.raksha.R.id.iv_back, 2);
        viewIds.put(co.valmera.app.R.id.scrollView, 3);
        viewIds.put(co.valmera.app.R.id.parentContainer, 4);
        viewIds.put(co.april2019.raksha.R.id.tvTitle, 5);
        viewIds.put(co.valmera.app.R.id.tvSubTitle, 6);
        viewIds.put(co.valmera.app.R.id.llName, 7);
        viewIds.put(co.april2019.raksha.R.id.etName, 8);
        viewIds.put(co.valmera.app.R.id.tvErrorName, 9);
        viewIds.put(co.valmera.app.R.id.llEmail, 10);
        viewIds.put(co.april2019.raksha.R.id.etEmail, 11);
        viewIds.put(co.valmera.app.R.id.tvErrorEmail, 12);
        viewIds.put(co.valmera.app.R.id.clMobileNO, 13);
        viewIds.put(co.valmera.app.R.id.tvCountryIso, 14);
        viewIds.put(co.valmera.app.R.id.viewSeparator, 15);
        viewIds.put(co.valmera.app.R.id.etMobileNo, 16);
        viewIds.put(co.valmera.app.R.id.tvErrorPhone, 17);
        viewIds.put(co.valmera.app.R.id.tvWantToSignAsParent, 18);
        viewIds.put(co.valmera.app.R.id.ivParentLoginInfo, 19);
        viewIds.put(co.valmera.app.R.id.tvJoiningForStudyMessage, 20);
        viewIds.put(co.valmera.app.R.id.scSignUpAsParent, 21);
        viewIds.put(co.valmera.app.R.id.parent_group, 22);
        viewIds.put(co.valmera.app.R.id.btnNext, 23);
        viewIds.put(co.valmera.app.R.id.tvLoggingMessage, 24);
    }

    public SignUpBinding(DataBindingComponent bindingComponent, View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(bindingComponent, view, 25, includes, viewIds));
    }

    public SignUpBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
                bindingComponent,
                view,
                0,
                (Button) bindings[23],
                (ConstraintLayout) bindings[13],
                (EditText) bindings[11],
                (EditText) bindings[16],
                (EditText) bindings[8],
                (ImageView) bindings[2],
                (ImageView) bindings[19],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[7],
                (ConstraintLayout) bindings[4],
                (Group) bindings[22],
                (ProgressBar) bindings[1],
                (SwitchCompat) bindings[21],
                (ScrollView) bindings[3],
                (TextView) bindings[14],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[17],
                (TextView) bindings[20],
                (TextView) bindings[24],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[18],
                (View) bindings[15]);
        // Slot 0 holds the root view. Its plain tag is cleared before setRootTag(view) associates
        // the root with this binding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // All bits are set here, but invalidateAll then overwrites the value with 1 and requests a
        // rebind, so the binding starts with one pending flag.
        this.dirtyFlags = 0xffffffffffffffffL;
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the superclass, so there is nothing to observe;
        // returning false reports that no change occurred.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole binding pass, since there are no expressions to
        // evaluate. After this, hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The flag is set before this call, so the requested rebind finds a pending binding.
        requestRebind();
    }
}
