/*
 * Data-binding class for a comment row that pushes three strings into three TextViews. Each setter
 * stores its value, marks its bit in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears the flags, then writes only the texts whose bit or the full-refresh bit is
 * set. View references come from mapBindings, which fills a six-slot array that the constructor
 * hands to the ItemBaseBinding superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.valmera.app.R;

public class CommentItemBinding extends ItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps two views by id to slots 4 and 5 of the bindings array. Slots 0 to 3 are left for the
     * root and the views mapBindings locates itself.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.ivChatDP, 4);
        VIEWS_WITH_IDS.put(R.id.cvCommentParent, 5);
    }

    /**
     * Starts as -1, with every bit set, but the constructor's invalidateAll replaces it with 8.
     * Bits 1, 2 and 4 mark description, title and subtitle changes, and bit 8 marks a full
     * refresh.
     */
    public long mDirtyFlags = -1;

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the array length, covering indices 0 to 5 to match the highest slot used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    public CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (CardView) bindings[5]
                , (ImageView) bindings[4]

                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]);

        // mapBindings has already read these views' tags to fill the array. Clearing them leaves
        // each view's tag empty afterwards.
        this.rootLayout.setTag(null);

        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);

        // Stores this binding on the root view so it can be fetched from the view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 alone already selects all three text updates, since
            // every mask in executeBindings includes it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a value changed since the last executeBindings, which resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSubtitle(String date) {
        this.subtitle = date;
        synchronized(this) {
            // The bit is set under the same monitor that executeBindings uses to read and clear
            // the flags. The field write itself happens before taking the lock.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setter running during the updates
        // below therefore sets a fresh bit and asks for another pass, instead of its change being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the snapshot. Example: after setTitle alone, dirtyFlags is 2.
        // Only the 0xa test passes, so only subtitleView changes.
        String description = this.description;
        String title = this.title;
        String date = this.subtitle;

        // Mask 0xc is bit 4 (subtitle) plus bit 8. titleView holds bindings[2], the time view
        // (tvMessageTime), so the subtitle (the time) goes into its own view.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, date);
        }
        // Mask 0xa is bit 2 (title) plus bit 8. subtitleView holds bindings[1], the name view
        // (tvMessageName), so the title (the sender's name) goes into its own view.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
        // Mask 0x9 is bit 1 (description) plus bit 8. The description text is rewritten on its own
        // change or on a full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
    }

}
