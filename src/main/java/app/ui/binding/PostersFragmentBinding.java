/*
 * Abstract data binding for a layout with header and footer texts, an included
 * ItemImageTextBinding, two RecyclerViews, a SwipeRefreshLayout and a separator view. Both static
 * methods end in ViewDataBinding.inflateInternal, which inflates posters_fragment and returns the
 * binding that the data binding library creates for that layout. The view fields are set only
 * through this constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.valmera.app.R;

public abstract class PostersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final ItemImageTextBinding includedToolbar;

  @NonNull
  public final RecyclerView postersList;

  @NonNull
  public final RecyclerView featuredList;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View separatorView;

  /**
   * _localFieldCount is passed to ViewDataBinding, which uses it to size its tracking of observed
   * fields.
   */
  public PostersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText, ItemImageTextBinding includedToolbar,
      RecyclerView postersList, RecyclerView featuredList, AppCompatTextView footerText,
      SwipeRefreshLayout refreshLayout, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.includedToolbar = includedToolbar;
    this.postersList = postersList;
    this.featuredList = featuredList;
    this.footerText = footerText;
    this.refreshLayout = refreshLayout;
    this.separatorView = separatorView;
  }

  @NonNull
  public static PostersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set for the app.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostersFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The result type is inferred from this method's return type. attachToRoot is passed through
    // unchanged, so with true the new view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.posters_fragment, root, attachToRoot, bindingComponent);
  }
}
