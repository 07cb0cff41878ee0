/*
 * Abstract data-binding class for a poll option row that holds one text view and an OptionData
 * variable. Inflation goes through ViewDataBinding.inflateInternal with the poll-option layout,
 * and a concrete subclass must implement setOption.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;
import co.valmera.app.data.model.meltedor.OptionData;

public abstract class PollOptionItemBinding extends ViewDataBinding {
  public OptionData mOption;

  public final AppCompatTextView optionText;

  /**
   * _localFieldCount is passed through to ViewDataBinding along with the binding component and the
   * root view.
   */
  public PollOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView optionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionText = optionText;
  }

  public abstract void setOption(OptionData option);

  public static PollOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component from DataBindingUtil.getDefaultComponent() to the four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PollOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. attachToRoot is
    // forwarded as given, so unlike the view bindings here, the layout may be attached during
    // inflation.
    return ViewDataBinding.<PollOptionItemBinding>inflateInternal(inflater, R.layout.item_poll_option, root, attachToRoot, component);
  }
}
