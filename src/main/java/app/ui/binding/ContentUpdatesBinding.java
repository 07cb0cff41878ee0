/*
 * Holds typed references to the views of the layout it inflates, so callers use fields instead of
 * repeated lookups. inflate builds the view tree from the layout and hands its top view to bind.
 * bind looks up each required child by ID in a fixed order, wraps the included no-connection view
 * in its own binding, and only then calls the constructor with every reference. A missing child
 * ends the lookups and raises an exception naming that ID, so a binding returned by bind never
 * holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

/**
 * Implements ViewBinding so generic code can reach the top view through getRoot; when built by
 * bind, root and refreshLayout are the same SwipeRefreshLayout object.
 */
public final class ContentUpdatesBinding implements ViewBinding {

    /** @NonNull */
    public final SwipeRefreshLayout root;

    /** @NonNull */
    public final Button acceptUpdatesButton;

    /** @NonNull */
    public final ImageView newFilesIcon;

    /** @NonNull */
    public final ImageView newTestsIcon;

    /** @NonNull */
    public final ImageView newVideosIcon;

    /** @NonNull */
    public final ImageView numFilesIcon;

    /** @NonNull */
    public final ImageView numTestsIcon;

    /** @NonNull */
    public final ImageView numVideosIcon;

    /** @NonNull */
    public final ConstraintLayout filesLayout;

    /** @NonNull */
    public final ConstraintLayout lastModifiedLayout;

    /** @NonNull */
    public final ConstraintLayout mainContentLayout;

    /** @NonNull */
    public final LinearLayout noContentLayout;

    /** @NonNull */
    public final ConstraintLayout testLayout;

    /** @NonNull */
    public final NestedScrollView scrollView;

    /** @NonNull */
    public final NoConnectionBinding noConnection;

    /** @NonNull */
    public final RecyclerView contentList;

    /** @NonNull */
    public final SwipeRefreshLayout refreshLayout;

    /** @NonNull */
    public final TextView contentSummary;

    /** @NonNull */
    public final TextView lastModified;

    /** @NonNull */
    public final TextView lastModifiedLabel;

    /** @NonNull */
    public final TextView numFiles;

    /** @NonNull */
    public final TextView numTests;

    /** @NonNull */
    public final TextView numVideos;

    /**
     * Stores each reference exactly as given, with no checks; bind is the path that guarantees
     * every view was found, so a direct caller must supply non-null views itself.
     */
    public ContentUpdatesBinding(@NonNull SwipeRefreshLayout root, @NonNull Button acceptUpdatesButton,
            @NonNull ImageView newFilesIcon, @NonNull ImageView newTestsIcon,
            @NonNull ImageView newVideosIcon, @NonNull ImageView numFilesIcon,
            @NonNull ImageView numTestsIcon, @NonNull ImageView numVideosIcon,
            @NonNull ConstraintLayout filesLayout, @NonNull ConstraintLayout lastModifiedLayout,
            @NonNull ConstraintLayout mainContentLayout, @NonNull LinearLayout noContentLayout,
            @NonNull ConstraintLayout testLayout, @NonNull NestedScrollView scrollView,
            @NonNull NoConnectionBinding noConnection, @NonNull RecyclerView contentList,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView contentSummary,
            @NonNull TextView lastModified, @NonNull TextView lastModifiedLabel,
            @NonNull TextView numFiles, @NonNull TextView numTests, @NonNull TextView numVideos) {
        this.root = root;
        this.acceptUpdatesButton = acceptUpdatesButton;
        this.newFilesIcon = newFilesIcon;
        this.newTestsIcon = newTestsIcon;
        this.newVideosIcon = newVideosIcon;
        this.numFilesIcon = numFilesIcon;
        this.numTestsIcon = numTestsIcon;
        this.numVideosIcon = numVideosIcon;
        this.filesLayout = filesLayout;
        this.lastModifiedLayout = lastModifiedLayout;
        this.mainContentLayout = mainContentLayout;
        this.noContentLayout = noContentLayout;
        this.testLayout = testLayout;
        this.scrollView = scrollView;
        this.noConnection = noConnection;
        this.contentList = contentList;
        this.refreshLayout = refreshLayout;
        this.contentSummary = contentSummary;
        this.lastModified = lastModified;
        this.lastModifiedLabel = lastModifiedLabel;
        this.numFiles = numFiles;
        this.numTests = numTests;
        this.numVideos = numVideos;
    }

    /**
     * Returns the outermost SwipeRefreshLayout, which bind also stores as refreshLayout.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false and attaches by hand. When a parent is given, it only
     * supplies layout params during inflation, and the returned view stays the layout's own top
     * view. attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static ContentUpdatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_content_updates, parent, false);
        if (attachToParent) {
            // Adding the view after inflation keeps root as the layout's top view rather than the
            // parent, which the casts in bind depend on.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up views in the order below and stops at the first one not found, so only that single
     * ID is reported even when several are absent. findViewById searches rootView and all its
     * descendants, so rootView must be the layout's own top view.
     */
    @NonNull
    public static ContentUpdatesBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error path with
        // break, skipping the constructor call.
        missingId: {
            id = R.id.btn_accept_updates;
            Button acceptUpdatesButton = rootView.findViewById(id);
            if (acceptUpdatesButton == null) {
                break missingId;
            }

            id = R.id.iv_new_files;
            ImageView newFilesIcon = rootView.findViewById(id);
            if (newFilesIcon == null) {
                break missingId;
            }

            id = R.id.iv_new_tests;
            ImageView newTestsIcon = rootView.findViewById(id);
            if (newTestsIcon == null) {
                break missingId;
            }

            id = R.id.iv_new_videos;
            ImageView newVideosIcon = rootView.findViewById(id);
            if (newVideosIcon == null) {
                break missingId;
            }

            id = R.id.iv_num_files;
            ImageView numFilesIcon = rootView.findViewById(id);
            if (numFilesIcon == null) {
                break missingId;
            }

            id = R.id.iv_num_tests;
            ImageView numTestsIcon = rootView.findViewById(id);
            if (numTestsIcon == null) {
                break missingId;
            }

            id = R.id.iv_num_videos;
            ImageView numVideosIcon = rootView.findViewById(id);
            if (numVideosIcon == null) {
                break missingId;
            }

            id = R.id.ll_files;
            ConstraintLayout filesLayout = rootView.findViewById(id);
            if (filesLayout == null) {
                break missingId;
            }

            id = R.id.llLastModified;
            ConstraintLayout lastModifiedLayout = rootView.findViewById(id);
            if (lastModifiedLayout == null) {
                break missingId;
            }

            id = R.id.ll_main_content_updates;
            ConstraintLayout mainContentLayout = rootView.findViewById(id);
            if (mainContentLayout == null) {
                break missingId;
            }

            // This ID, and a few below, come from another package's R class; the lookup succeeds
            // only if the inflated layout contains a view with that same ID.
            id = co.april2019.raksha.R.id.ll_no_content;
            LinearLayout noContentLayout = rootView.findViewById(id);
            if (noContentLayout == null) {
                break missingId;
            }

            id = R.id.llTest;
            ConstraintLayout testLayout = rootView.findViewById(id);
            if (testLayout == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.noConnection;
            // The included layout is fetched as a plain View because its own binding, not this
            // one, checks the children inside it.
            View noConnection = rootView.findViewById(id);
            if (noConnection == null) {
                break missingId;
            }
            // NoConnectionBinding.bind runs its own lookups and casts the view to LinearLayout. If
            // a child of the included layout is missing, it throws its own exception naming the
            // inner ID, before any later lookup here runs.
            NoConnectionBinding binding_noConnection = NoConnectionBinding.bind(noConnection);

            id = R.id.rv_content_updates;
            RecyclerView contentList = rootView.findViewById(id);
            if (contentList == null) {
                break missingId;
            }

            // The refresh layout is rootView itself, so no lookup is needed. The cast throws
            // ClassCastException if the top view is another type, and that happens before the
            // remaining text views are checked.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.tvContentSummary;
            TextView contentSummary = rootView.findViewById(id);
            if (contentSummary == null) {
                break missingId;
            }

            id = R.id.tv_last_modified;
            TextView lastModified = rootView.findViewById(id);
            if (lastModified == null) {
                break missingId;
            }

            id = R.id.tv_last_modified_label;
            TextView lastModifiedLabel = rootView.findViewById(id);
            if (lastModifiedLabel == null) {
                break missingId;
            }

            id = co.april2019.raksha.R.id.tv_num_files;
            TextView numFiles = rootView.findViewById(id);
            if (numFiles == null) {
                break missingId;
            }

            id = co.april2019.raksha.R.id.tv_num_tests;
            TextView numTests = rootView.findViewById(id);
            if (numTests == null) {
                break missingId;
            }

            id = co.april2019.raksha.R.id.tv_num_videos;
            TextView numVideos = rootView.findViewById(id);
            if (numVideos == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root cast repeats the one above, so
            // root and refreshLayout point to one object.
            return new ContentUpdatesBinding((SwipeRefreshLayout) rootView, acceptUpdatesButton,
                    newFilesIcon, newTestsIcon, newVideosIcon, numFilesIcon, numTestsIcon,
                    numVideosIcon, filesLayout, lastModifiedLayout, mainContentLayout,
                    noContentLayout, testLayout, scrollView, binding_noConnection, contentList,
                    refreshLayout, contentSummary, lastModified, lastModifiedLabel, numFiles,
                    numTests, numVideos);
        }
        // id still holds the last ID tried, which is the missing one; getResourceName turns it
        // into the package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so a caller that binds a layout lacking a required view
        // crashes here unless it catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
