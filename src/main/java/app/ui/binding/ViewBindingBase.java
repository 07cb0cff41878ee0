/*
 * Abstract data-binding base holding a button, an icon, and title and subtitle TextViews.
 * Subclasses supply all four through its constructor, along with the arguments it forwards to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
  public final AppCompatButton button;

  public final AppCompatImageView icon;

  public final TextView subtitle;

  public final TextView title;

  /**
   * The parameter order puts title before subtitle. The local field count is passed straight to
   * ViewDataBinding.
   */
  public ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, AppCompatImageView icon, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }
}
