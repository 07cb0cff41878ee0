/*
 * Data-binding class for a participant row that writes a title and a subtitle into two text views.
 * Setters store the value, set a dirty bit, notify observers and request a rebind. executeBindings
 * then takes and clears the flags under the object lock and updates only the text views whose bit,
 * or the invalidate-all bit, is set. The views come from an eight-slot array built from
 * sViewsWithIds and are passed to the parent in a fixed slot order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ParticipantItemBinding extends DetailsBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(co.valmera.app.R.id.iv_participant_pic, 3);
    sViewsWithIds.put(co.april2019.raksha.R.id.tvAdmin, 4);
    sViewsWithIds.put(co.valmera.app.R.id.ivMicAllow, 5);
    sViewsWithIds.put(co.valmera.app.R.id.ivMicDeny, 6);
    sViewsWithIds.put(co.valmera.app.R.id.ivBlocked, 7);
  }

  /**
   * Starts with all bits set, so the first executeBindings writes both texts.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public ParticipantItemBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
  }

  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized (this) {
      // Bit 1 marks the title; setSubtitle uses bit 2 and invalidateAll uses bit 8.
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setCount(Integer Count) {
    // Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings never
    // reads count, so a new count changes no view here.
    this.count = Count;
  }

  @Override
  public void setSubtitle(String Subtitle) {
    this.subtitle = Subtitle;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock, and the views are updated outside it; a
      // setter called meanwhile sets fresh bits that the next pass picks up.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String Title = this.title;
    java.lang.String Subtitle = this.subtitle;
    // 0x9 is the title bit 1 plus the invalidate bit 8. After only setTitle the flags are 1: 1 &
    // 0x9 writes the title, while 1 & 0xa is 0 and the subtitle is skipped. After invalidateAll
    // the flags are 8, and both texts are written.
    if (0L != (dirtyFlags & 0x9L)) {
      TextViewBindingAdapter.setText(this.secondText, Title);
    }
    if (0L != (dirtyFlags & 0xaL)) {
      TextViewBindingAdapter.setText(this.thirdText, Subtitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, but bit 8 alone selects both text updates in executeBindings, so
      // no pending change is lost.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public ParticipantItemBinding(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The two text views written by executeBindings have their tags cleared, along with the
    // root's.
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

}
