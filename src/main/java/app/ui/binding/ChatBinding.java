/*
 * Binds a chat screen layout whose root includes two child layouts. It writes a title and a
 * subtitle string into two text views and runs each child's own binding pass. Setters store a
 * value, set a bit in mDirtyFlags under the instance lock and request a rebind. executeBindings
 * later takes and clears those bits in one step and updates only the views whose bits were set.
 * The two children are invalidated, checked, executed and given the lifecycle owner alongside this
 * binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.meltedor.session.viewmodels.PlayerViewModel;

import co.valmera.app.R;

public class ChatBinding extends ContentBinding  {
  
  /**
   * Table for 18 view slots: the root, slot 0, includes two layouts that land in slots 3 and 4,
   * matched by position across the three arrays.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, 
            new String[]{"message_panel", "message_blocked_panel"},
            new int[]{3, 4},
            new int[]{R.layout.message_panel, R.layout.message_blocked_panel});
    // Maps view ids to slots 5 to 17; slots 1 and 2, the title and subtitle views, are not in this
    // map.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.containerPinnedChats, 5);
    sViewsWithIds.put(R.id.icPinnedMessage, 6);
    sViewsWithIds.put(R.id.tvPinnedMessageHeading, 7);
    sViewsWithIds.put(R.id.icClosePinnedMessage, 8);
    sViewsWithIds.put(R.id.llSentMessage, 9);
    sViewsWithIds.put(R.id.viewSeparator, 10);
    sViewsWithIds.put(R.id.containerPrivateChatLabel, 11);
    sViewsWithIds.put(R.id.tvPrivateChatLabel, 12);
    sViewsWithIds.put(R.id.viewSeparator2, 13);
    sViewsWithIds.put(R.id.flFabNCount, 14);
    sViewsWithIds.put(R.id.rvChat, 15);
    sViewsWithIds.put(R.id.fabScrollDown, 16);
    sViewsWithIds.put(R.id.tvNewMessageCount, 17);
  }
  /**
   * Bits of pending work: 0x1 and 0x2 for the toolbar and input children, 0x4 subtitle, 0x8 title,
   * 0x20 everything. Starts at -1, every bit set, until the constructor's invalidateAll replaces
   * it with 0x20.
   */
  public long mDirtyFlags = -1L;
  // views
  public final android.widget.LinearLayout mboundView0;

  public ChatBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields, matching the two cases in onFieldChange; slot
    // 4 becomes the toolbar child and slot 3 the input child.
    super(bindingComponent, root, 2
        , (ListItemBinding) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[9]
        , (MessageInputBinding) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[13]
        );
    setContainedBinding(this.toolbarLayout);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.inputBar);
    this.actionView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x20 instead of OR-ing is enough because 0x20 lies inside both masks tested in
        // executeBindings, so both text views are rewritten.
        mDirtyFlags = 0x20L;
    }
    inputBar.invalidateAll();
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (inputBar.hasPendingBindings()) {
        return true;
    }
    if (toolbarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
}

  @Override
  public void setViewModel(PlayerViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String subtitle = this.subtitle;
    java.lang.String title = this.title;

    // batch finished
    if ((dirtyFlags & 0x28L) != 0) {

      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if ((dirtyFlags & 0x24L) != 0) {

      TextViewBindingAdapter.setText(this.actionView, subtitle);
    }
        // The children run their passes even when none of this binding's own bits were set.
        executeBindingsOn(this.inputBar);
        executeBindingsOn(this.toolbarLayout);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarLayout((ListItemBinding) object, fieldId);
      case 1 :
        return onChangeInputBar((MessageInputBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets bit 0x1 and returns true; the input child's handler below does the same
   * with bit 0x2.
   */
  public final boolean onChangeToolbarLayout(ListItemBinding ToolbarLayout, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeInputBar(MessageInputBinding InputBar, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
     super.setLifecycleOwner(lifecycleOwner);
    this.inputBar.setLifecycleOwner(lifecycleOwner);
    this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

}
