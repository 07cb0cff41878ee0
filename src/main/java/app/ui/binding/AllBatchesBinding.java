/*
 * Wraps the all-batches screen: a SwipeRefreshLayout root, a toolbar, and a nested binding for an
 * included batch layout. inflate builds the tree and hands its root to bind. bind finds the
 * included layout and builds its BatchesBinding, then finds the toolbar, and throws naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.valmera.app.R;

public final class AllBatchesBinding implements androidx.viewbinding.ViewBinding {

    public final SwipeRefreshLayout rootView;

    /**
     * Built by BatchesBinding.bind on the view found under layout_batch, so its children are
     * resolved inside that included view.
     */
    public final BatchesBinding batchLayout;

    /**
     * Holds the same object as rootView: bind passes the cast root a second time instead of
     * looking up a separate child.
     */
    public final SwipeRefreshLayout swipeRefreshContent;

    public final Toolbar toolbar;

    public AllBatchesBinding(SwipeRefreshLayout rootView, BatchesBinding batchLayout,
                             SwipeRefreshLayout swipeRefreshContent, Toolbar toolbar) {
        this.rootView = rootView;
        this.batchLayout = batchLayout;
        this.swipeRefreshContent = swipeRefreshContent;
        this.toolbar = toolbar;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static AllBatchesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AllBatchesBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated detached so that bind receives the layout's own root, which it casts to
        // SwipeRefreshLayout; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_all_batches, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AllBatchesBinding bind(View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            id = R.id.layout_batch;
            View layoutBatch = rootView.findViewById(id);
            if (layoutBatch != null) {
                BatchesBinding batchBinding = BatchesBinding.bind(layoutBatch);
                // No lookup is made here; the root itself serves as the refresh container.
                SwipeRefreshLayout swipeRefreshLayout=(SwipeRefreshLayout) rootView;
                id = R.id.toolbar_all_batches;
                Toolbar toolbarAllBatches = rootView.findViewById(id);
                if (toolbarAllBatches != null) {
                    return new AllBatchesBinding((SwipeRefreshLayout) rootView, batchBinding,swipeRefreshLayout, toolbarAllBatches);
                }
                // Reached when the toolbar is absent. If layout_batch is missing, the outer if is
                // skipped instead and id still names layout_batch.
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
