/*
 * Binds the resources screen layout to typed fields so callers need no findViewById calls of their
 * own. inflate creates the view tree with a ConstraintLayout root and passes it to bind, which
 * resolves eleven child views in a fixed order and wraps the four included layouts in their own
 * binding classes. Every lookup is required: the first one that comes back null ends the chain,
 * and bind throws with that ID. All fields are final, so the object does not change after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

/**
 * View binding for fragment_resources.
 */
public final class FragmentResourcesBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, typed as the layout's ConstraintLayout root.
     */
    public final ConstraintLayout root;

    public final ResourceHeaderBinding layoutHeader;

    public final FilterSortBinding layoutSection;

    public final SearchBarBinding searchBar;

    public final HelpVideosBinding helpVideos;

    public final LinearLayout noResources;

    public final LinearLayout resourceParent;

    public final NestedScrollView nestedScrollView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final TextView emptySubMessage;

    public final TextView title;

    /**
     * Stores its arguments as given; bind is the only path shown that checks each one is non-null
     * before calling this.
     */
    public FragmentResourcesBinding(ConstraintLayout root,
                                    ResourceHeaderBinding layoutHeader,
                                    FilterSortBinding layoutSection,
                                    SearchBarBinding searchBar,
                                    HelpVideosBinding helpVideos,
                                    LinearLayout noResources,
                                    LinearLayout resourceParent,
                                    NestedScrollView nestedScrollView,
                                    RecyclerView recyclerView,
                                    SwipeRefreshLayout swipeRefreshLayout,
                                    TextView emptySubMessage,
                                    TextView title) {
        this.root = root;
        this.layoutHeader = layoutHeader;
        this.layoutSection = layoutSection;
        this.searchBar = searchBar;
        this.helpVideos = helpVideos;
        this.noResources = noResources;
        this.resourceParent = resourceParent;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptySubMessage = emptySubMessage;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentResourcesBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing false keeps the inflater from returning parent in place of the new root, which
        // bind must receive; the addView below does the attaching, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_resources, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentResourcesBinding bind(View rootView) {
        // id always holds the most recent ID looked up, so when a lookup fails and control falls
        // out of the nesting, the message names exactly that view.
        int id;
        id = R.id.layout_header;
        View layoutHeaderView = rootView.findViewById(id);
        if (layoutHeaderView != null) {
            // Child bindings run before the outer chain continues, so a view missing inside the
            // header include throws from ResourceHeaderBinding.bind with that inner ID, not from
            // the throw at the end of this method.
            ResourceHeaderBinding layoutHeader = ResourceHeaderBinding.bind(layoutHeaderView);
            id = R.id.layout_section;
            View layoutSectionView = rootView.findViewById(id);
            if (layoutSectionView != null) {
                FilterSortBinding layoutSection = FilterSortBinding.bind(layoutSectionView);
                id = R.id.ll_common_search_view;
                View searchBarView = rootView.findViewById(id);
                if (searchBarView != null) {
                    SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);
                    // ll_help_videos, swipe_refresh_layout and tv_title resolve through
                    // co.april2019.raksha.R rather than co.valmera.app.R, and all three must be
                    // present in this layout.
                    id = co.april2019.raksha.R.id.ll_help_videos;
                    View helpVideosView = rootView.findViewById(id);
                    if (helpVideosView != null) {
                        // HelpVideosBinding.bind checks the include's own required children first,
                        // with the same early-failure rule as the header.
                        HelpVideosBinding helpVideos = HelpVideosBinding.bind(helpVideosView);
                        id = R.id.ll_no_resources;
                        LinearLayout noResources = rootView.findViewById(id);
                        if (noResources != null) {
                            id = R.id.ll_resource_parent;
                            LinearLayout resourceParent = rootView.findViewById(id);
                            if (resourceParent != null) {
                                id = R.id.nestedScrollView;
                                NestedScrollView nestedScrollView = rootView.findViewById(id);
                                if (nestedScrollView != null) {
                                    id = R.id.recycler_view;
                                    RecyclerView recyclerView = rootView.findViewById(id);
                                    if (recyclerView != null) {
                                        id = co.april2019.raksha.R.id.swipe_refresh_layout;
                                        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
                                        if (swipeRefreshLayout != null) {
                                            id = R.id.tv_empty_sub_msg;
                                            TextView emptySubMessage = rootView.findViewById(id);
                                            if (emptySubMessage != null) {
                                                id = co.april2019.raksha.R.id.tv_title;
                                                TextView title = rootView.findViewById(id);
                                                if (title != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the root cast throws ClassCastException if the
                                                    // layout's top view is not a ConstraintLayout.
                                                    return new FragmentResourcesBinding((ConstraintLayout) rootView,
                                                            layoutHeader, layoutSection, searchBar, helpVideos,
                                                            noResources, resourceParent, nestedScrollView, recyclerView,
                                                            swipeRefreshLayout, emptySubMessage, title);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so a missing recycler view yields a
        // message ending in :id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
