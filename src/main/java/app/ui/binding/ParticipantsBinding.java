/*
 * Data-binding class for a participant list layout. mapBindings supplies the root LinearLayout and
 * a RecyclerView, and the RecyclerView goes to the ListBaseBinding superclass. It keeps dirty
 * flags like other data bindings, but executeBindings only clears them and writes to no view.
 * setViewModel only stores the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.meltedor.session.viewmodels.MeetingViewModel;

import androidx.databinding.DataBindingComponent;

import co.valmera.app.R;

public class ParticipantsBinding extends ListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // The RecyclerView is located by id into slot 1. Slot 0 is the root, hence the array
        // length 2 below.
        VIEWS_WITH_IDS.put(R.id.rvParticipants, 1);
    }

    public long mDirtyFlags = -1;
    public final LinearLayout participantsContainer;

    public ParticipantsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    public ParticipantsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.participantsContainer = (LinearLayout) bindings[0];
        this.participantsContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh. hasPendingBindings reports true until executeBindings
            // clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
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
    public void setViewModel(MeetingViewModel viewModel) {
        // Sets no dirty bit and requests no rebind.
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags under the same lock the setters and invalidateAll use, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
