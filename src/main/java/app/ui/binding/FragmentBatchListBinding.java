/*
 * Wraps the batch list fragment's layout, whose root is a SwipeRefreshLayout, together with a
 * nested binding for the included layout_batch view. inflate creates the tree from
 * fragment_batch_list and hands it to bind. bind finds the include, binds it through
 * BatchesBinding.bind and builds the wrapper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class FragmentBatchListBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final BatchesBinding layoutBatch;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentBatchListBinding(@NonNull SwipeRefreshLayout rootView,
                                  @NonNull BatchesBinding layoutBatch,
                                  @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.layoutBatch = layoutBatch;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_batch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchListBinding bind(@NonNull View rootView) {
    // The include is fetched as a plain View and its children are resolved by BatchesBinding.bind;
    // a missing include throws with its resource name.
    View layout_batch = rootView.findViewById(R.id.layout_batch);
    if (layout_batch == null) {
      String missingId = rootView.getResources().getResourceName(R.id.layout_batch);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    BatchesBinding binding_layout_batch = BatchesBinding.bind(layout_batch);
    // swipeRefresh is the root itself, so rootView and swipeRefresh always refer to the same
    // object.
    SwipeRefreshLayout swipe_Refresh = (SwipeRefreshLayout) rootView;

    return new FragmentBatchListBinding((SwipeRefreshLayout) rootView, binding_layout_batch,
      swipe_Refresh);
  }
}
