/*
 * Holds the data binding for a control layout. It maps the root FrameLayout and twenty-one view
 * ids to fixed array slots, then passes the views it finds to the GroupedImageTextBinding
 * superclass. The first constructor calls mapBindings to walk the view tree into a 22-slot array,
 * and the second reads that array by index. Each index in sViewsWithIds must therefore match the
 * slot that the second constructor casts. No expressions are bound, so the dirty-flag methods only
 * set, clear and test mDirtyFlags under the object lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;

public class VideoControlsBinding extends GroupedImageTextBinding
{
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 is not listed and is read
     * as the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout rootLayout;
    
    static {
        sViewsWithIds = new SparseIntArray();
        VideoControlsBinding.sViewsWithIds.put(co.april2019.raksha.R.id.ivAspectRatio, 1);
        VideoControlsBinding.sViewsWithIds.put(R.id.tvAspectRatio, 2);
        VideoControlsBinding.sViewsWithIds.put(R.id.ivSettings, 3);
        VideoControlsBinding.sViewsWithIds.put(R.id.tvVideoQuality, 4);
        VideoControlsBinding.sViewsWithIds.put(R.id.ivVideoStatus, 5);
        VideoControlsBinding.sViewsWithIds.put(R.id.tvVideoStatus, 6);
        VideoControlsBinding.sViewsWithIds.put(R.id.ivMuteStatus, 7);
        VideoControlsBinding.sViewsWithIds.put(R.id.tvMuteStatus, 8);
        VideoControlsBinding.sViewsWithIds.put(R.id.ivNordaVel, 9);
        VideoControlsBinding.sViewsWithIds.put(R.id.tvNordaVel, 10);
        VideoControlsBinding.sViewsWithIds.put(R.id.ivEndCall, 11);
        VideoControlsBinding.sViewsWithIds.put(R.id.tvEndCall, 12);
        VideoControlsBinding.sViewsWithIds.put(R.id.ivRotateCamera, 13);
        VideoControlsBinding.sViewsWithIds.put(R.id.tvRotateCamera, 14);
        VideoControlsBinding.sViewsWithIds.put(co.april2019.raksha.R.id.ivChat, 15);
        VideoControlsBinding.sViewsWithIds.put(R.id.tvChat, 16);
        VideoControlsBinding.sViewsWithIds.put(R.id.ivScreenShare, 17);
        VideoControlsBinding.sViewsWithIds.put(R.id.tvScreenShare, 18);
        VideoControlsBinding.sViewsWithIds.put(R.id.tvNewMessageCount, 19);
        VideoControlsBinding.sViewsWithIds.put(R.id.groupTutorView, 20);
        VideoControlsBinding.sViewsWithIds.put(R.id.groupStudentView, 21);
    }
    
    public VideoControlsBinding(final DataBindingComponent bindingComponent, final View view) {
        // 22 is the array size: slot 0 for the root plus indices 1 through 21.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 22, VideoControlsBinding.sIncludes, VideoControlsBinding.sViewsWithIds));
    }
    
    public VideoControlsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Casts follow the index table. For example, ivAspectRatio is put at 1 and read as
        // array[1] into the first ImageView argument, and groupStudentView at 21 becomes the first
        // Group argument. localFieldCount is 0, so no observable fields are tracked.
        super(bindingComponent, view, 0, (Group)array[21], (Group)array[20], (ImageView)array[1], (ImageView)array[15], (ImageView)array[11], (ImageView)array[9], (ImageView)array[7], (ImageView)array[13], (ImageView)array[17], (ImageView)array[3], (ImageView)array[5], (TextView)array[2], (TextView)array[16], (TextView)array[12], (TextView)array[10], (TextView)array[8], (TextView)array[19], (TextView)array[14], (TextView)array[18], (TextView)array[4], (TextView)array[6]);
        // Starts with every bit set, so the first check reports pending bindings before invalidateAll narrows
        // the flags to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (FrameLayout)array[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on view.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Sets the flags to 1 and requests a rebind, whose executeBindings clears them to 0.
        this.invalidateAll();
    }
    
    // Nothing is bound here, so running the bindings only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    // Reports whether any dirty flags are still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    // Marks the bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    /**
     * No observable fields are registered, so no change is ever reported.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
