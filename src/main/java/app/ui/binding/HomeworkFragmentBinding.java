/*
 * Typed references for a pull-to-refresh screen. Its SwipeRefreshLayout root wraps headers, two
 * buttons, a homework list inside a nested scroll view, an empty-state block and two included
 * layouts for help videos and a search bar. inflate creates the tree unattached, optionally adds
 * it to a parent, then calls bind. bind resolves thirteen child IDs in order and wraps the two
 * includes in their own bindings, or it throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.valmera.app.R;

public final class HomeworkFragmentBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the layout root returned by getRoot.
   */
  public final SwipeRefreshLayout rootView;

  public final Button btnMakeHomework;

  public final Button btnAddHomework;

  public final ConstraintLayout clHomework;

  public final ConstraintLayout clHomeworkHeader;

  public final ImageView ivHomeworkIcon;

  /**
   * This binding wraps the included help-videos layout found under the ll_help_videos ID.
   */
  public final HelpVideosBinding helpVideos;

  public final LinearLayout llHomeworkRoot;

  public final LinearLayout llNoHomeworks;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView rvHomework;

  /**
   * This binding wraps the included search bar found under the search_layout ID.
   */
  public final SearchBarBinding searchLayout;

  /**
   * This field is not looked up by ID. bind sets it to the root itself, so refreshLayout and
   * rootView are the same SwipeRefreshLayout.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final TextView tvEmptySubMsg;

  public final TextView tvNoAssignments;

  public HomeworkFragmentBinding(SwipeRefreshLayout rootView, Button btnMakeHomework,
      Button btnAddHomework, ConstraintLayout clHomework, ConstraintLayout clHomeworkHeader,
      ImageView ivHomeworkIcon, HelpVideosBinding helpVideos, LinearLayout llHomeworkRoot,
      LinearLayout llNoHomeworks, NestedScrollView nestedScrollView, RecyclerView rvHomework,
      SearchBarBinding searchLayout, SwipeRefreshLayout refreshLayout, TextView tvEmptySubMsg,
      TextView tvNoAssignments) {
    this.rootView = rootView;
    this.btnMakeHomework = btnMakeHomework;
    this.btnAddHomework = btnAddHomework;
    this.clHomework = clHomework;
    this.clHomeworkHeader = clHomeworkHeader;
    this.ivHomeworkIcon = ivHomeworkIcon;
    this.helpVideos = helpVideos;
    this.llHomeworkRoot = llHomeworkRoot;
    this.llNoHomeworks = llNoHomeworks;
    this.nestedScrollView = nestedScrollView;
    this.rvHomework = rvHomework;
    this.searchLayout = searchLayout;
    this.refreshLayout = refreshLayout;
    this.tvEmptySubMsg = tvEmptySubMsg;
    this.tvNoAssignments = tvNoAssignments;
  }

  /**
   * Each step stores the target ID in id before calling findViewById, so when a lookup returns
   * null the unwinding leaves id at that view. For example, if every lookup up to rv_homework
   * succeeds and search_layout is missing, the blocks close without a return, the break runs, and
   * the message names the search_layout ID.
   */
  public static HomeworkFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_make_homework;
      Button btnMakeHomework = rootView.findViewById(id);
      if (btnMakeHomework != null) {
        id = R.id.button_add_homework_header;
        Button btnAddHomework = rootView.findViewById(id);
        if (btnAddHomework != null) {
          id = R.id.cl_homework;
          ConstraintLayout clHomework = rootView.findViewById(id);
          if (clHomework != null) {
            id = R.id.cl_homework_header;
            ConstraintLayout clHomeworkHeader = rootView.findViewById(id);
            if (clHomeworkHeader != null) {
              id = R.id.iv_homework_icon;
              ImageView ivHomeworkIcon = rootView.findViewById(id);
              if (ivHomeworkIcon != null) {
                id = co.april2019.raksha.R.id.ll_help_videos;
                View ll_help_videos = rootView.findViewById(id);
                if (ll_help_videos != null) {
                  // HelpVideosBinding.bind runs as soon as the include root is found. So it
                  // executes even if a later lookup fails and the whole bind then throws.
                  HelpVideosBinding binding_helpVideos = HelpVideosBinding.bind(ll_help_videos);
                  id = R.id.ll_homework_root;
                  LinearLayout llHomeworkRoot = rootView.findViewById(id);
                  if (llHomeworkRoot != null) {
                    id = R.id.ll_no_homeworks;
                    LinearLayout llNoHomeworks = rootView.findViewById(id);
                    if (llNoHomeworks != null) {
                      id = co.april2019.raksha.R.id.nested_scroll_view;
                      NestedScrollView nestedScrollView = rootView.findViewById(id);
                      if (nestedScrollView != null) {
                        id = R.id.rv_homework;
                        RecyclerView rvHomework = rootView.findViewById(id);
                        if (rvHomework != null) {
                          id = R.id.search_layout;
                          View search_layout = rootView.findViewById(id);
                          if (search_layout != null) {
                            // The search bar include is wrapped as soon as it is found, just as
                            // the help-videos include above.
                            SearchBarBinding binding_searchLayout = SearchBarBinding.bind(search_layout);
                            // This is a cast of the root, not a lookup. A root that is not a
                            // SwipeRefreshLayout fails here with ClassCastException, and only
                            // after the earlier lookups have passed.
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                            id = R.id.tv_empty_sub_msg;
                            TextView tvEmptySubMsg = rootView.findViewById(id);
                            if (tvEmptySubMsg != null) {
                              id = R.id.tvNoAssignments;
                              TextView tvNoAssignments = rootView.findViewById(id);
                              if (tvNoAssignments != null) {
                                // This is a second cast of the same root, for the rootView field.
                                // It yields the same object as refreshLayout.
                                SwipeRefreshLayout rootView_ = (SwipeRefreshLayout) rootView;
                                return new HomeworkFragmentBinding(rootView_, btnMakeHomework, btnAddHomework, clHomework, clHomeworkHeader, ivHomeworkIcon, binding_helpVideos, llHomeworkRoot, llNoHomeworks, nestedScrollView, rvHomework, binding_searchLayout, refreshLayout, tvEmptySubMsg, tvNoAssignments);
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
        }
        // This break is reached only when the first button was found and a later lookup failed. If
        // that button is missing, the block ends without it. Either way, id keeps the ID that
        // failed.
        break missingId;
      }
    }
    // The numeric ID is turned into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeworkFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that bind receives the SwipeRefreshLayout root itself. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View view = inflater.inflate(R.layout.fragment_homework, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
