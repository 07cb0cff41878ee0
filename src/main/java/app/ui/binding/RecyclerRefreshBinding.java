/*
 * Declares the data-binding type for a screen that combines a SwipeRefreshLayout, two
 * RecyclerViews, title and subtitle texts, an overlay view and two nested bindings for included
 * layouts. It only stores the views handed to its constructor, after the base class has been set
 * up with the root and the local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    public final MyVideosCardBinding emptyState;

    public final RecyclerView recyclerView;

    public final RecyclerView secondRecyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final ItemImageTextBinding toolbarLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View overlay;


    /**
     * Parameter order differs from field order, so callers must pass views in exactly this
     * sequence; swapping the two TextView or the two RecyclerView arguments compiles but assigns
     * them to the wrong fields.
     */
    public RecyclerRefreshBinding(Object bindingComponent, View root, int localFieldCount, MyVideosCardBinding emptyState,
                                  TextView titleText, ItemImageTextBinding toolbarLayout, RecyclerView recyclerView,
                                  RecyclerView secondRecyclerView, TextView subtitleText, SwipeRefreshLayout swipeRefresh,
                                  View overlay) {
        super(bindingComponent, root, localFieldCount);

        this.emptyState = emptyState;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.subtitleText = subtitleText;
        this.swipeRefresh = swipeRefresh;
        this.overlay = overlay;
    }
}
