/*
 * Data-binding class for an onboarding screen whose layout has no binding expressions. The
 * two-argument constructor maps the layout's views into an eight-slot array using sViewsWithIds.
 * It passes slots one to seven to the parent binding and keeps slot zero as the root. The dirty
 * flags record only whether a rebind is pending, and executeBindings just clears them because no
 * view values are written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;

public class OnboardingBinding extends IntroBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to its slot in the array mapBindings fills; slot 0 is the root, so the array
    // size passed is 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_page_info, 1);
    sViewsWithIds.put(R.id.tv_page_info_subheading, 2);
    sViewsWithIds.put(co.april2019.raksha.R.id.view_pager, 3);
    sViewsWithIds.put(R.id.view_pager_indicator, 4);
    sViewsWithIds.put(R.id.skip_button, 5);
    sViewsWithIds.put(R.id.getStarted, 6);
    sViewsWithIds.put(R.id.tv_next, 7);
  }

  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
   * executeBindings.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public OnboardingBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public OnboardingBinding(DataBindingComponent component, View view, Object[] bindings) {
    // Slot indices must match the parent constructor's parameters: slot 6 must be a Button, and
    // slots 5 and 7 TextViews. A wrong index fails with ClassCastException.
    super(component, view, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        , (com.rd.PageIndicatorView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    // Marks the binding dirty and schedules one executeBindings pass.
    invalidateAll();
  }

}
