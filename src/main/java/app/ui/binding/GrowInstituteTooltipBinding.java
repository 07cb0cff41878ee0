/*
 * Data binding for a tooltip with a title, content text and container; inflate creates one from
 * the grow_institute_tooltip_layout resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;

public abstract class GrowInstituteTooltipBinding extends ViewDataBinding {
  public final TextView tvTitle;

  public final TextView tvContent;

  public final ConstraintLayout container;

  public GrowInstituteTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvContent, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.container = container;
  }

  public static GrowInstituteTooltipBinding inflate(LayoutInflater inflater) {
    // Delegates to the two-argument form with DataBindingUtil's default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GrowInstituteTooltipBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToParent false, so the returned binding's root is detached
    // and the caller must add it to a view tree. The result is cast, so the layout must yield a
    // binding of this type.
    return (GrowInstituteTooltipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.grow_institute_tooltip_layout, null, false, component);
  }
}
