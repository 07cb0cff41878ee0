/*
 * Binds the notices-history screen, whose root is a SwipeRefreshLayout holding an action button,
 * two included sub-layouts, an empty-state block and a list. bind resolves each child in turn and
 * wraps the two included layouts in their own SearchBarBinding and HelpVideosBinding. It builds
 * this binding only once every child is present. inflate creates the layout unattached, adds it to
 * the parent when asked and hands the root to bind; getRoot returns that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.valmera.app.R;

public final class FragmentNoticesHistoryBinding implements androidx.viewbinding.ViewBinding {

    public final Button makeAnnouncementButton;

    /**
     * Wraps the included search layout. SearchBarBinding.bind builds it from the child found under
     * layout_search.
     */
    public final SearchBarBinding searchLayout;

    public final HelpVideosBinding helpVideosLayout;

    public final LinearLayout noAnnouncementsLayout;

    public final RecyclerView noticesRecyclerView;

    public final RelativeLayout recyclerParent;

    /**
     * This holds the same object as rootView, since bind passes the root for both arguments.
     */
    public final SwipeRefreshLayout swipeRefresh;

    public final TextView emptySubMessage;
    public final TextView emptyTitle;

    public final SwipeRefreshLayout rootView;

    public FragmentNoticesHistoryBinding(SwipeRefreshLayout swipeRefreshLayout, Button button, SearchBarBinding searchBarBinding, HelpVideosBinding helpVideosBinding,
                                          LinearLayout linearLayout, RecyclerView recyclerView, RelativeLayout relativeLayout, SwipeRefreshLayout swipeRefreshLayout2,
                                          TextView textView, TextView textView2) {
        this.rootView = swipeRefreshLayout;
        this.makeAnnouncementButton = button;
        this.searchLayout = searchBarBinding;
        this.helpVideosLayout = helpVideosBinding;
        this.noAnnouncementsLayout = linearLayout;
        this.noticesRecyclerView = recyclerView;
        this.recyclerParent = relativeLayout;
        this.swipeRefresh = swipeRefreshLayout2;
        this.emptySubMessage = textView;
        this.emptyTitle = textView2;
    }

    /**
     * Looks up children in declaration order and keeps id updated before each lookup. The thrown
     * message then names the first missing ID, even though IDs come from two different R classes.
     */
    public static FragmentNoticesHistoryBinding bind(View view) {
        int id = R.id.btn_make_announcement;
        Button button = (Button) view.findViewById(R.id.btn_make_announcement);
        if (button != null) {
            id = co.april2019.raksha.R.id.layout_search;
            View findViewById = view.findViewById(co.april2019.raksha.R.id.layout_search);
            if (findViewById != null) {
                // The nested bind runs before the next lookup, so any exception it throws
                // propagates before the later children are checked.
                SearchBarBinding bind = SearchBarBinding.bind(findViewById);
                id = co.april2019.raksha.R.id.ll_help_videos;
                View findViewById2 = view.findViewById(co.april2019.raksha.R.id.ll_help_videos);
                if (findViewById2 != null) {
                    // The help-videos include is wrapped the same way, through
                    // HelpVideosBinding.bind on the child found under ll_help_videos.
                    HelpVideosBinding bind2 = HelpVideosBinding.bind(findViewById2);
                    id = R.id.ll_no_announcements;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_no_announcements);
                    if (linearLayout != null) {
                        id = R.id.recyclerviewNotices;
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerviewNotices);
                        if (recyclerView != null) {
                            id = R.id.rl_recycler_parent;
                            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_recycler_parent);
                            if (relativeLayout != null) {
                                // The cast happens only after the six earlier lookups succeed. It
                                // does not change id, so a wrong root type surfaces as
                                // ClassCastException, not as a missing-view message.
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                id = R.id.tv_empty_sub_msg;
                                TextView textView = (TextView) view.findViewById(R.id.tv_empty_sub_msg);
                                if (textView != null) {
                                    id = co.april2019.raksha.R.id.tv_empty_title;
                                    TextView textView2 = (TextView) view.findViewById(co.april2019.raksha.R.id.tv_empty_title);
                                    if (textView2 != null) {
                                        // Arguments follow the lookup order, with tv_empty_sub_msg
                                        // found before tv_empty_title, so textView becomes
                                        // emptySubMessage and textView2 becomes emptyTitle.
                                        return new FragmentNoticesHistoryBinding(swipeRefreshLayout, button, bind, bind2, linearLayout, recyclerView, relativeLayout, swipeRefreshLayout, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with the button and the search layout found but ll_help_videos absent, id
        // holds ll_help_videos and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Adds the view to viewGroup only when attachToParent is true, so viewGroup may be null only when attachToParent is
     * false.
     */
    public static FragmentNoticesHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root and not viewGroup.
        // viewGroup still supplies the layout parameters when it is not null.
        View inflate = layoutInflater.inflate(R.layout.fragment_notices_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }
}
