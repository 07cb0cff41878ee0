/*
 * Binds the tests screen layout, whose root is a SwipeRefreshLayout, into typed fields. inflate
 * creates the tree and passes its root to bind, which looks up each child by id in a fixed order.
 * Five included sub-layouts are wrapped in their own binding classes by calling those classes'
 * bind on the found view. A missing child stops binding with an exception naming its id, so a
 * constructed instance has every field set. The root view fills both rootView and
 * swipeRefreshRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.april2019.raksha.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentTestsBinding implements ViewBinding {
  /**
   * Holds the same object as swipeRefreshRoot; both come from casting the view passed to bind.
   */
  public final SwipeRefreshLayout rootView;

  public final AppBarLayout appBar;

  public final Button btnAddTest;

  public final CoordinatorLayout clHeader;

  /**
   * A nested binding built by TestHeaderBinding.bind from the view with this id, not the view
   * itself. The other four binding-typed fields work the same way.
   */
  public final TestHeaderBinding layoutBatchTestHeader;

  public final SearchBarBinding layoutSearch;

  public final ScoreboardBinding llChallenges;

  public final HelpVideosBinding llHelpVideos;

  public final LinearLayout llNoTests;

  public final LinearLayout llUpperData;

  public final WinCardBinding llWinCard;

  public final RelativeLayout rlTestsPresent;

  /**
   * Found by id inside the tree. swipeRefreshRoot, by contrast, is the root itself.
   */
  public final SwipeRefreshLayout rvSwipeRefresh;

  public final RecyclerView rvTests;

  public final SwipeRefreshLayout swipeRefreshRoot;

  public final TextView tvChallenges;

  public final TextView tvEmptySubMsg;

  /**
   * Takes the nested binding objects rather than their views, so bind must build them before
   * calling it.
   */
  public FragmentTestsBinding(SwipeRefreshLayout rootView, AppBarLayout appBar, Button btnAddTest,
      CoordinatorLayout clHeader, TestHeaderBinding layoutBatchTestHeader,
      SearchBarBinding layoutSearch, ScoreboardBinding llChallenges, HelpVideosBinding llHelpVideos,
      LinearLayout llNoTests, LinearLayout llUpperData, WinCardBinding llWinCard,
      RelativeLayout rlTestsPresent, SwipeRefreshLayout rvSwipeRefresh, RecyclerView rvTests,
      SwipeRefreshLayout swipeRefreshRoot, TextView tvChallenges, TextView tvEmptySubMsg) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAddTest = btnAddTest;
    this.clHeader = clHeader;
    this.layoutBatchTestHeader = layoutBatchTestHeader;
    this.layoutSearch = layoutSearch;
    this.llChallenges = llChallenges;
    this.llHelpVideos = llHelpVideos;
    this.llNoTests = llNoTests;
    this.llUpperData = llUpperData;
    this.llWinCard = llWinCard;
    this.rlTestsPresent = rlTestsPresent;
    this.rvSwipeRefresh = rvSwipeRefresh;
    this.rvTests = rvTests;
    this.swipeRefreshRoot = swipeRefreshRoot;
    this.tvChallenges = tvChallenges;
    this.tvEmptySubMsg = tvEmptySubMsg;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentTestsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when attaching is requested, then adds the root itself. bind sees the
    // layout root, not the parent, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(co.valmera.app.R.layout.fragment_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTestsBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Example: ll_help_videos is absent. The break after its lookup leaves id on that id, and the
    // nested bindings already created for earlier views are dropped.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.btn_add_test;
      Button btnAddTest = rootView.findViewById(id);
      if (btnAddTest == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.cl_header;
      CoordinatorLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.layoutBatchTestHeader;
      View layoutBatchTestHeader = rootView.findViewById(id);
      if (layoutBatchTestHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure it raises surfaces before later ids here
      // are checked.
      TestHeaderBinding binding_layoutBatchTestHeader = TestHeaderBinding.bind(layoutBatchTestHeader);

      id = R.id.layout_search;
      View layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }
      SearchBarBinding binding_layoutSearch = SearchBarBinding.bind(layoutSearch);

      id = co.valmera.app.R.id.ll_challenges;
      View llChallenges = rootView.findViewById(id);
      if (llChallenges == null) {
        break missingId;
      }
      ScoreboardBinding binding_llChallenges = ScoreboardBinding.bind(llChallenges);

      id = R.id.ll_help_videos;
      View llHelpVideos = rootView.findViewById(id);
      if (llHelpVideos == null) {
        break missingId;
      }
      HelpVideosBinding binding_llHelpVideos = HelpVideosBinding.bind(llHelpVideos);

      id = co.valmera.app.R.id.ll_no_tests;
      LinearLayout llNoTests = rootView.findViewById(id);
      if (llNoTests == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.ll_upper_data;
      LinearLayout llUpperData = rootView.findViewById(id);
      if (llUpperData == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.ll_win_card;
      View llWinCard = rootView.findViewById(id);
      if (llWinCard == null) {
        break missingId;
      }
      WinCardBinding binding_llWinCard = WinCardBinding.bind(llWinCard);

      id = co.valmera.app.R.id.rl_tests_present;
      RelativeLayout rlTestsPresent = rootView.findViewById(id);
      if (rlTestsPresent == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.rv_swipe_refresh;
      SwipeRefreshLayout rvSwipeRefresh = rootView.findViewById(id);
      if (rvSwipeRefresh == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.rv_tests;
      RecyclerView rvTests = rootView.findViewById(id);
      if (rvTests == null) {
        break missingId;
      }

      // No lookup is made here: the root is reused, so this step never breaks out. The cast throws
      // ClassCastException if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshRoot = (SwipeRefreshLayout) rootView;

      id = co.valmera.app.R.id.tv_challenges;
      TextView tvChallenges = rootView.findViewById(id);
      if (tvChallenges == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.tv_empty_sub_msg;
      TextView tvEmptySubMsg = rootView.findViewById(id);
      if (tvEmptySubMsg == null) {
        break missingId;
      }

      // rootView and swipeRefreshRoot receive the same instance.
      return new FragmentTestsBinding((SwipeRefreshLayout) rootView, appBar, btnAddTest, clHeader,
          binding_layoutBatchTestHeader, binding_layoutSearch, binding_llChallenges,
          binding_llHelpVideos, llNoTests, llUpperData, binding_llWinCard, rlTestsPresent,
          rvSwipeRefresh, rvTests, swipeRefreshRoot, tvChallenges, tvEmptySubMsg);
    }
    // Reached only through a break. id holds the last value assigned, which is the one whose
    // lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
