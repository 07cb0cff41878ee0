/*
 * Holds typed references to the views of a screen rooted at a RelativeLayout: buttons, a banner,
 * search controls, a batch list, sort controls, empty-state texts and two copies of an included
 * help-videos layout. Only bind is offered here, so the caller must inflate the layout and pass in
 * its root. bind checks twenty child IDs one after another and builds the binding only if every
 * one is found. Otherwise it throws a NullPointerException naming the first ID that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;

public final class BatchesBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the layout root passed to bind, cast to RelativeLayout, and getRoot returns it.
   */
  public final RelativeLayout rootView;

  public final Button btnViewStudyMaterial;

  public final LinearLayout banner;

  public final Button btnSignup;

  public final LinearLayout layoutSearch;

  public final LinearLayout layoutSearchContainer;

  /**
   * These are bindings over two separate instances of the same help-videos layout, one found under
   * each help-videos ID. Each wraps its own subtree.
   */
  public final HelpVideosBinding helpVideos;

  public final HelpVideosBinding helpVideosCenter;

  public final LinearLayout llNoBatches;

  public final LinearLayout llSortType;

  public final RelativeLayout rlOrView;

  public final RecyclerView rvBatches;

  public final SearchView searchView;

  public final TextView tvBatchCount;

  public final TextView tvFreeStudyMaterial;

  public final TextView tvNoBatchText;

  public final TextView tvNoBatchTextSubTitle;

  public final TextView tvSearch;

  public final TextView tvSeparator;

  public final TextView tvSignUpLabel1;

  public final TextView tvSortType;

  /**
   * The constructor stores each reference as given, without null checks. bind calls it only after
   * every lookup has succeeded, but a direct caller gets no such guarantee.
   */
  public BatchesBinding(RelativeLayout rootView, Button btnViewStudyMaterial, LinearLayout banner,
      Button btnSignup, LinearLayout layoutSearch, LinearLayout layoutSearchContainer,
      HelpVideosBinding helpVideos, HelpVideosBinding helpVideosCenter, LinearLayout llNoBatches,
      LinearLayout llSortType, RelativeLayout rlOrView, RecyclerView rvBatches,
      SearchView searchView, TextView tvBatchCount, TextView tvFreeStudyMaterial,
      TextView tvNoBatchText, TextView tvNoBatchTextSubTitle, TextView tvSearch,
      TextView tvSeparator, TextView tvSignUpLabel1, TextView tvSortType) {
    this.rootView = rootView;
    this.btnViewStudyMaterial = btnViewStudyMaterial;
    this.banner = banner;
    this.btnSignup = btnSignup;
    this.layoutSearch = layoutSearch;
    this.layoutSearchContainer = layoutSearchContainer;
    this.helpVideos = helpVideos;
    this.helpVideosCenter = helpVideosCenter;
    this.llNoBatches = llNoBatches;
    this.llSortType = llSortType;
    this.rlOrView = rlOrView;
    this.rvBatches = rvBatches;
    this.searchView = searchView;
    this.tvBatchCount = tvBatchCount;
    this.tvFreeStudyMaterial = tvFreeStudyMaterial;
    this.tvNoBatchText = tvNoBatchText;
    this.tvNoBatchTextSubTitle = tvNoBatchTextSubTitle;
    this.tvSearch = tvSearch;
    this.tvSeparator = tvSeparator;
    this.tvSignUpLabel1 = tvSignUpLabel1;
    this.tvSortType = tvSortType;
  }

  /**
   * bind looks views up under rootView in the fixed order below, and each step stores the target
   * ID in id before the lookup. When a lookup returns null, the nested ifs unwind with id naming
   * exactly that view. For example, if banner and everything before it are found but bt_signup is
   * missing, id holds the bt_signup ID and the thrown message names it.
   */
  public static BatchesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.b_view_study_material;
      // findViewById searches the tree below rootView, including rootView itself. Its result is
      // cast to the declared type on assignment, so a view of another class under this ID throws
      // ClassCastException.
      Button btnViewStudyMaterial = rootView.findViewById(id);
      if (btnViewStudyMaterial != null) {
        id = R.id.banner;
        LinearLayout banner = rootView.findViewById(id);
        if (banner != null) {
          id = R.id.bt_signup;
          Button btnSignup = rootView.findViewById(id);
          if (btnSignup != null) {
            id = co.april2019.raksha.R.id.layout_search;
            LinearLayout layoutSearch = rootView.findViewById(id);
            if (layoutSearch != null) {
              id = co.april2019.raksha.R.id.layout_search_container;
              LinearLayout layoutSearchContainer = rootView.findViewById(id);
              if (layoutSearchContainer != null) {
                id = co.april2019.raksha.R.id.ll_help_videos;
                View ll_help_videos = rootView.findViewById(id);
                if (ll_help_videos != null) {
                  // The included layout is wrapped as soon as its root is found, before the
                  // remaining lookups. So HelpVideosBinding.bind runs even if a later lookup then
                  // fails and this bind throws.
                  HelpVideosBinding binding_helpVideos = HelpVideosBinding.bind(ll_help_videos);
                  id = co.april2019.raksha.R.id.ll_help_videos_center;
                  View ll_help_videos_center = rootView.findViewById(id);
                  if (ll_help_videos_center != null) {
                    // The second help-videos include is wrapped in the same way, under its own ID,
                    // giving a distinct binding object.
                    HelpVideosBinding binding_helpVideosCenter = HelpVideosBinding.bind(ll_help_videos_center);
                    id = R.id.ll_no_batches;
                    LinearLayout llNoBatches = rootView.findViewById(id);
                    if (llNoBatches != null) {
                      id = R.id.ll_sort_type;
                      LinearLayout llSortType = rootView.findViewById(id);
                      if (llSortType != null) {
                        id = R.id.rl_or_view;
                        RelativeLayout rlOrView = rootView.findViewById(id);
                        if (rlOrView != null) {
                          id = co.april2019.raksha.R.id.rv_batches;
                          RecyclerView rvBatches = rootView.findViewById(id);
                          if (rvBatches != null) {
                            id = co.april2019.raksha.R.id.search_view;
                            SearchView searchView = rootView.findViewById(id);
                            if (searchView != null) {
                              id = R.id.tv_batch_count;
                              TextView tvBatchCount = rootView.findViewById(id);
                              if (tvBatchCount != null) {
                                id = R.id.tv_free_study_material;
                                TextView tvFreeStudyMaterial = rootView.findViewById(id);
                                if (tvFreeStudyMaterial != null) {
                                  id = R.id.tv_no_batch_text;
                                  TextView tvNoBatchText = rootView.findViewById(id);
                                  if (tvNoBatchText != null) {
                                    id = R.id.tv_no_batch_text_subTitle;
                                    TextView tvNoBatchTextSubTitle = rootView.findViewById(id);
                                    if (tvNoBatchTextSubTitle != null) {
                                      id = co.april2019.raksha.R.id.tv_search;
                                      TextView tvSearch = rootView.findViewById(id);
                                      if (tvSearch != null) {
                                        id = R.id.tv_seperator;
                                        TextView tvSeparator = rootView.findViewById(id);
                                        if (tvSeparator != null) {
                                          id = R.id.tv_signUp_label1;
                                          TextView tvSignUpLabel1 = rootView.findViewById(id);
                                          if (tvSignUpLabel1 != null) {
                                            id = co.april2019.raksha.R.id.tv_sort_type;
                                            TextView tvSortType = rootView.findViewById(id);
                                            if (tvSortType != null) {
                                              // The root is cast to RelativeLayout only here,
                                              // after every lookup passes. A root of any other
                                              // type fails with ClassCastException rather than the
                                              // missing-view message.
                                              return new BatchesBinding((RelativeLayout) rootView, btnViewStudyMaterial, banner, btnSignup, layoutSearch, layoutSearchContainer, binding_helpVideos, binding_helpVideosCenter, llNoBatches, llSortType, rlOrView, rvBatches, searchView, tvBatchCount, tvFreeStudyMaterial, tvNoBatchText, tvNoBatchTextSubTitle, tvSearch, tvSeparator, tvSignUpLabel1, tvSortType);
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
                    }
                  }
                }
              }
            }
          }
        }
        // This break is reached only when the first lookup succeeded and a later one failed. When
        // the study-material button is missing, the labeled block ends without it. Both paths
        // leave id at the ID whose lookup failed.
        break missingId;
      }
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * getRoot narrows the return type of ViewBinding.getRoot, so callers get the RelativeLayout
   * without a cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
