/*
 * Abstract data binding holding a toolbar, a list and two guidelines from a layout; a subclass
 * passes the views in constructor order, and ViewDataBinding receives the component, root and
 * local field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
  @NonNull
  public final Guideline columnGuideline;

  @NonNull
  public final Guideline columnGuidelineEnd;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The two Guideline parameters share a type, so swapping them still compiles but stores each one
   * in the other's field.
   */
  public ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline columnGuideline, Guideline columnGuidelineEnd, RecyclerView list, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnGuideline = columnGuideline;
    this.columnGuidelineEnd = columnGuidelineEnd;
    this.list = list;
    this.toolbar = toolbar;
  }
}
