/*
 * Binds an emoji input row with no bound expressions: it maps four views, the root serving as the
 * input layout, and only tracks whether a pass is still due. invalidateAll sets bit 0x1,
 * hasPendingBindings reports it and executeBindings just clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;

public class EmojiInputBinding extends MessageInputBinding  {
  
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 3 come from view ids; slot 0 is the root, whose tag the constructor clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ibEmoji, 1);
    sViewsWithIds.put(R.id.etEmoji, 2);
    sViewsWithIds.put(R.id.ibSend, 3);
  }
  public long mDirtyFlags = -1L;

  public EmojiInputBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public EmojiInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.vanniktech.emoji.EmojiEditText) bindings[2]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.inputLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
