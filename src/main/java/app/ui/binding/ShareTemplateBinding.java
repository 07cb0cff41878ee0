/*
 * Concrete data binding for a scrollable share-template screen that holds three alternative
 * template layouts, text and image views, and three action buttons. The two-argument constructor
 * asks mapBindings to fill a 53-slot array from SPARSE_VIEWS. The three-argument constructor
 * passes slots 1 to 52 to BaseLayoutBinding and keeps slot 0 as the root ScrollView. No variables
 * are bound, so the dirty-flag methods only track whether a rebind has been requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ShareTemplateBinding extends BaseLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each view ID to its slot in the bindings array that mapBindings fills. Slot 0 is reserved for the
     * root ScrollView, so the numbering starts at 1. The highest slot, 52, is why 53 is passed to
     * C.
     */
    public static final SparseIntArray SPARSE_VIEWS = new SparseIntArray();

    /**
     * Initialised to -1, with all bits set, so hasPendingBindings is true from construction until
     * executeBindings runs.
     */
    public long dirtyFlags = -1;

    public final ScrollView root;

    static {
        // IDs come from two R classes. Each ID must be present in the inflated tree for its slot
        // to be filled.
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.closeButton, 1);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.cvContent, 2);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.ivMainContentImage, 3);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.clTemplateType1, 4);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.bgImage, 5);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.frontImage, 6);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvTitle1, 7);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvTitle2, 8);
        SPARSE_VIEWS.put(co.valmera.app.R.id.ivPhone, 9);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.ivLogo, 10);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvOrgName, 11);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvAppNameSubtitle, 12);
        SPARSE_VIEWS.put(co.valmera.app.R.id.blankView2, 13);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.clTemplateType2, 14);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.bgImageType2, 15);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.frontImageType2, 16);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvTitle1Type2, 17);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvTitle2Type2, 18);
        SPARSE_VIEWS.put(co.valmera.app.R.id.ivPhoneType2, 19);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.ivLogoType2, 20);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvOrgNameType2, 21);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvAppNameSubtitleType2, 22);
        SPARSE_VIEWS.put(co.valmera.app.R.id.blankView2Type2, 23);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.clTemplateType3, 24);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.bgImageType3, 25);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvTitle1Type3, 26);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvTitle2Type3, 27);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvTitle3Type3, 28);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvTitle4Type3, 29);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvMaxMarks, 30);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvTitle5Type3, 31);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvTitle6Type3, 32);
        SPARSE_VIEWS.put(co.valmera.app.R.id.ivPhoneType3, 33);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.ivLogoType3, 34);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvOrgNameType3, 35);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvAppNameSubtitleType3, 36);
        SPARSE_VIEWS.put(co.valmera.app.R.id.blankView2Type3, 37);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvTitle, 38);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvDescription, 39);
        SPARSE_VIEWS.put(co.valmera.app.R.id.blankView, 40);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.cta1, 41);
        SPARSE_VIEWS.put(co.valmera.app.R.id.llWhatsAppButton, 42);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.ivWhatsAppIcon, 43);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvWhatsAppShare, 44);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.cta2, 45);
        SPARSE_VIEWS.put(co.valmera.app.R.id.llDownloadButton, 46);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.ivDownloadIcon, 47);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvDownload, 48);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.cta3, 49);
        SPARSE_VIEWS.put(co.valmera.app.R.id.llShareButton, 50);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.ivShare, 51);
        SPARSE_VIEWS.put(co.april2019.raksha.R.id.tvShare, 52);
    }

    /**
     * mapBindings runs before the three-argument constructor, so the array is complete before any
     * of its slots are cast.
     */
    public ShareTemplateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, INCLUDES, SPARSE_VIEWS));
    }

    @Override
    public void executeBindings() {
        // Only clears the flag under the lock. There are no expressions to evaluate, so no view is
        // changed.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings and invalidateAll use to write
        // it.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the binding dirty, then calls requestRebind. The flag is set before requestRebind is
     * called, so the request sees pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ShareTemplateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 52 is passed exactly once, but in the superclass's parameter order,
        // which groups views roughly by type rather than by slot. Moving a view to another slot
        // means changing both SPARSE_VIEWS and its index here. A view of the wrong class in a slot
        // throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[15], (ImageView) bindings[25], (View) bindings[40], (View) bindings[13], (View) bindings[23], (View) bindings[37], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[24], (ImageView) bindings[1], (ConstraintLayout) bindings[41], (ConstraintLayout) bindings[45], (ConstraintLayout) bindings[49], (CardView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[16], (ImageView) bindings[47], (ImageView) bindings[10], (ImageView) bindings[20], (ImageView) bindings[34], (ImageView) bindings[3], (ImageView) bindings[9], (ImageView) bindings[19], (ImageView) bindings[33], (ImageView) bindings[51], (ImageView) bindings[43], (LinearLayout) bindings[46], (LinearLayout) bindings[50], (LinearLayout) bindings[42], (TextView) bindings[12], (TextView) bindings[22], (TextView) bindings[36], (TextView) bindings[39], (TextView) bindings[48], (TextView) bindings[30], (TextView) bindings[11], (TextView) bindings[21], (TextView) bindings[35], (TextView) bindings[52], (TextView) bindings[38], (TextView) bindings[7], (TextView) bindings[17], (TextView) bindings[26], (TextView) bindings[8], (TextView) bindings[18], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[29], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[44]);
        // Slot 0 is the root, and it is not among the views passed to the superclass.
        this.root = (ScrollView) bindings[0];
        // Clearing the tag on the root before setRootTag runs leaves it free to attach this binding to the
        // root.
        this.root.setTag(null);
        setRootTag(root);
        // Runs after setRootTag, so dirtyFlags is 1 and a rebind has been requested when
        // construction finishes.
        invalidateAll();
    }
}
