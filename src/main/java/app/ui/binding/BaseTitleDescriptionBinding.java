/*
 * Abstract data binding for a title and description pair: subclasses store values through setTitle
 * and setDescription and push them into the two TextViews when bindings run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleDescriptionBinding extends ViewDataBinding {
  /**
   * Written by subclass setters and read at bind time; null until a setter has been called.
   */
  public String description;

  public String title;

  public final LinearLayout container;

  public final TextView tvDescription;

  public final TextView tvTitle;

  public BaseTitleDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public abstract void setDescription(String description);

  public abstract void setTitle(String title);
}
