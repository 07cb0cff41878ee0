/*
 * Wraps a my-videos screen under a ConstraintLayout root: a list, a pull-to-refresh layout, a
 * toolbar and an included empty-state layout. inflate builds the views and passes the root to
 * bind, which resolves each child by id. The empty-state include is itself wrapped in a
 * HeaderIconBinding, so callers reach its inner views through that nested binding. A missing child
 * stops the process with an exception naming its id.
 */
package app.ui.binding;

import co.valmera.app.R;

public final class MyVideosBinding implements androidx.viewbinding.ViewBinding {

  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final HeaderIconBinding emptyState;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  public final androidx.appcompat.widget.Toolbar toolbar;

  public MyVideosBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      HeaderIconBinding emptyState,
      androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
      androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static MyVideosBinding inflate(android.view.LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static MyVideosBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate yields the layout root. It is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.activity_my_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyVideosBinding bind(android.view.View rootView) {
    // On a missing child view, id holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.grow_empty_state;
      android.view.View emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }
      // The include is bound as soon as its root is found, before the list, refresh layout and
      // toolbar are checked.
      HeaderIconBinding binding_emptyState = HeaderIconBinding.bind(emptyState);

      id = R.id.recyclerViewMyVideos;
      androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.swipe_refresh_layout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new MyVideosBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          binding_emptyState, recyclerView, swipeRefreshLayout, toolbar);
    }
    // id still holds the lookup that failed, for example grow_empty_state when the include is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
