/*
 * Binds a course card to one Key, showing its name, its label text and its course description in
 * three text views. setKey stores the key, sets bit 0x4 under the lock and requests a rebind.
 * executeBindings takes and clears the flags. If the key bit or the full-refresh bit 0x8 is set,
 * it reads the key and writes all three views together. With no included layouts and no observed
 * fields, onFieldChange never marks the card dirty.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.valmera.app.data.model.bundlerecommendation.Key;
import co.valmera.app.data.model.bundlerecommendation.Label;

public class CourseCardBinding extends BundleRecommendationBinding {
  
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 4 to 20 of the 21-slot table; slots 1 to 3 are not in this map.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(co.valmera.app.R.id.rv_main, 4);
    sViewsWithIds.put(co.april2019.raksha.R.id.img_Thumbnail, 5);
    sViewsWithIds.put(co.valmera.app.R.id.ll_title, 6);
    sViewsWithIds.put(co.valmera.app.R.id.course_title, 7);
    sViewsWithIds.put(co.april2019.raksha.R.id.ll_subheading, 8);
    sViewsWithIds.put(co.april2019.raksha.R.id.img_subheading_icon, 9);
    sViewsWithIds.put(co.valmera.app.R.id.ll_emblem, 10);
    sViewsWithIds.put(co.valmera.app.R.id.price_layout, 11);
    sViewsWithIds.put(co.april2019.raksha.R.id.tv_price_text, 12);
    sViewsWithIds.put(co.april2019.raksha.R.id.tv_striked_price_text, 13);
    sViewsWithIds.put(co.april2019.raksha.R.id.tv_off_percent_text, 14);
    sViewsWithIds.put(co.valmera.app.R.id.rl_Addition, 15);
    sViewsWithIds.put(co.april2019.raksha.R.id.iv_course_cart_status, 16);
    sViewsWithIds.put(co.april2019.raksha.R.id.tv_course_cart_status, 17);
    sViewsWithIds.put(co.valmera.app.R.id.ll_left_label, 18);
    sViewsWithIds.put(co.april2019.raksha.R.id.tv_left_label, 19);
    sViewsWithIds.put(co.april2019.raksha.R.id.iv_left_label_triangle, 20);
  }
  /**
   * Bits: 0x4 means the key changed, 0x8 means refresh everything; the starting -1 is replaced by
   * 0x8 in the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;
  // views
  public final android.widget.RelativeLayout rootLayout;

  public CourseCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  public CourseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
    // dispatch.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[9]
        , (com.github.siyamed.shapeimageview.RoundedImageView) bindings[5]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[2]
        );
    // The three views whose tags are cleared here are the ones executeBindings writes to.
    this.tvTitle.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvDuration.setTag(null);
    this.tvSubtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
  public void setKey(Key Key) {
    this.key = Key;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String keyLabelText = null;
    java.lang.String keyName = null;
    java.lang.String keyCourseDescription = null;
    java.lang.String stringValueOfKeyName = null;
    java.lang.String stringValueOfKeyCourseDescription = null;
    Label keyLabel = null;
    Key key = this.key;

    // Mask 0xc is 0x4 | 0x8, so values are read on a key change or a full refresh and skipped
    // otherwise.
    if ((dirtyFlags & 0xcL) != 0) {



                // A null key leaves name, description and label null; a null label in turn leaves
                // the label text null.
                if (key != null) {
                    // read key.label
                    keyLabel = key.getLabel();
                    // read key.name
                    keyName = key.getName();
                    // read key.courseDescription
                    keyCourseDescription = key.getCourseDescription();
                }


                if (keyLabel != null) {
                    // read key.label.text
                    keyLabelText = keyLabel.getText();
                }
                // read String.valueOf(key.name)
                stringValueOfKeyName = String.valueOf(keyName);
                // read String.valueOf(key.courseDescription)
                stringValueOfKeyCourseDescription = String.valueOf(keyCourseDescription);
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {

      TextViewBindingAdapter.setText(this.tvTitle, stringValueOfKeyName);
      TextViewBindingAdapter.setText(this.tvDuration, keyLabelText);
      TextViewBindingAdapter.setText(this.tvSubtitle, stringValueOfKeyCourseDescription);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
