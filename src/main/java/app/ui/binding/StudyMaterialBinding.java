/*
 * Binds the study-material screen: a RelativeLayout root holding a header, a section item, a
 * search bar, folder details, an external-link row, a refreshable scrolling list and an
 * empty-state panel. inflate creates the layout detached, attaches it on request and hands it to
 * bind. bind looks up every view in a fixed order. The three included layouts are found as plain
 * views and wrapped by their own binding classes, so they become nested bindings rather than
 * views. The first missing view ends the look-up and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class StudyMaterialBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView ivOptions;

  /**
   * Nested binding for the included header layout rather than a view; layoutSection and searchView
   * below are built the same way.
   */
  public final AddFolderBinding layoutHeader;

  public final SectionItemBinding layoutSection;

  public final SearchBarBinding searchView;

  public final LinearLayout llFolder;

  public final LinearLayout llNoStudyMaterial;

  public final LinearLayout llStudyMaterial;

  public final NestedScrollView nestedScrollView;

  public final RelativeLayout rvExternalLink;

  public final RecyclerView rvStudyMaterial;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView tvEmptySubMsg;

  public final TextView tvExternalLink;

  public final TextView tvFolderName;

  public final TextView tvFolderOwner;

  public final TextView tvTags;

  public final TextView tvTitle;

  public StudyMaterialBinding(RelativeLayout rootView, ImageView ivOptions,
      AddFolderBinding layoutHeader, SectionItemBinding layoutSection, SearchBarBinding searchView,
      LinearLayout llFolder, LinearLayout llNoStudyMaterial, LinearLayout llStudyMaterial,
      NestedScrollView nestedScrollView, RelativeLayout rvExternalLink,
      RecyclerView rvStudyMaterial, SwipeRefreshLayout swipeRefreshLayout, TextView tvEmptySubMsg,
      TextView tvExternalLink, TextView tvFolderName, TextView tvFolderOwner, TextView tvTags, TextView tvTitle) {
    this.rootView = rootView;
    this.ivOptions = ivOptions;
    this.layoutHeader = layoutHeader;
    this.layoutSection = layoutSection;
    this.searchView = searchView;
    this.llFolder = llFolder;
    this.llNoStudyMaterial = llNoStudyMaterial;
    this.llStudyMaterial = llStudyMaterial;
    this.nestedScrollView = nestedScrollView;
    this.rvExternalLink = rvExternalLink;
    this.rvStudyMaterial = rvStudyMaterial;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptySubMsg = tvEmptySubMsg;
    this.tvExternalLink = tvExternalLink;
    this.tvFolderName = tvFolderName;
    this.tvFolderOwner = tvFolderOwner;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static StudyMaterialBinding inflate(LayoutInflater inflater) {
    // Overload with no parent: the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  public static StudyMaterialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so bind receives the layout's root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_study_material, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static StudyMaterialBinding bind(View rootView) {
    // Holds the id of the first absent view once a look-up breaks out of the block.
    int id;
    missingId: {
      ImageView ivOptions = rootView.findViewById(R.id.iv_options);
      if (ivOptions == null) {
        id = R.id.iv_options;
        break missingId;
      }
      // Each include is first checked as a plain View, so only a present view is handed to the
      // nested bind.
      View layoutHeader = rootView.findViewById(R.id.layout_header);
      if (layoutHeader == null) {
        id = R.id.layout_header;
        break missingId;
      }
      // The nested bind runs before any later look-up, so if it throws, that exception leaves this
      // method and no further views are checked.
      AddFolderBinding layoutHeaderBinding = AddFolderBinding.bind(layoutHeader);
      View layoutSection = rootView.findViewById(R.id.layout_section);
      if (layoutSection == null) {
        id = R.id.layout_section;
        break missingId;
      }
      SectionItemBinding layoutSectionBinding = SectionItemBinding.bind(layoutSection);
      View searchView = rootView.findViewById(R.id.ll_common_search_view);
      if (searchView == null) {
        id = R.id.ll_common_search_view;
        break missingId;
      }
      SearchBarBinding searchViewBinding = SearchBarBinding.bind(searchView);
      LinearLayout llFolder = rootView.findViewById(R.id.ll_folder);
      if (llFolder == null) {
        id = R.id.ll_folder;
        break missingId;
      }
      LinearLayout llNoStudyMaterial = rootView.findViewById(R.id.ll_no_study_material);
      if (llNoStudyMaterial == null) {
        id = R.id.ll_no_study_material;
        break missingId;
      }
      LinearLayout llStudyMaterial = rootView.findViewById(R.id.ll_study_material);
      if (llStudyMaterial == null) {
        id = R.id.ll_study_material;
        break missingId;
      }
      // Each look-up records its own id before breaking, so the report names exactly the view that
      // was absent, whatever its type.
      NestedScrollView nestedScrollView = rootView.findViewById(co.april2019.raksha.R.id.nested_scroll_view);
      if (nestedScrollView == null) {
        id = co.april2019.raksha.R.id.nested_scroll_view;
        break missingId;
      }
      RelativeLayout rvExternalLink = rootView.findViewById(R.id.rv_external_link);
      if (rvExternalLink == null) {
        id = R.id.rv_external_link;
        break missingId;
      }
      RecyclerView rvStudyMaterial = rootView.findViewById(R.id.rv_study_material);
      if (rvStudyMaterial == null) {
        id = R.id.rv_study_material;
        break missingId;
      }
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(co.april2019.raksha.R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        id = co.april2019.raksha.R.id.swipe_refresh_layout;
        break missingId;
      }
      TextView tvEmptySubMsg = rootView.findViewById(R.id.tv_empty_sub_msg);
      if (tvEmptySubMsg == null) {
        id = R.id.tv_empty_sub_msg;
        break missingId;
      }
      TextView tvExternalLink = rootView.findViewById(R.id.tv_external_link);
      if (tvExternalLink == null) {
        id = R.id.tv_external_link;
        break missingId;
      }
      TextView tvFolderName = rootView.findViewById(R.id.tv_folder_name);
      if (tvFolderName == null) {
        id = R.id.tv_folder_name;
        break missingId;
      }
      TextView tvFolderOwner = rootView.findViewById(R.id.tv_folder_owner);
      if (tvFolderOwner == null) {
        id = R.id.tv_folder_owner;
        break missingId;
      }
      TextView tvTags = rootView.findViewById(R.id.tv_tags);
      if (tvTags == null) {
        id = R.id.tv_tags;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(co.april2019.raksha.R.id.tv_title);
      if (tvTitle == null) {
        id = co.april2019.raksha.R.id.tv_title;
        break missingId;
      }
      // The root cast is unchecked and comes after all look-ups: a root that is not a
      // RelativeLayout throws ClassCastException only once every child was found.
      return new StudyMaterialBinding((RelativeLayout) rootView, ivOptions, layoutHeaderBinding,
          layoutSectionBinding, searchViewBinding, llFolder, llNoStudyMaterial, llStudyMaterial,
          nestedScrollView, rvExternalLink, rvStudyMaterial, swipeRefreshLayout, tvEmptySubMsg,
          tvExternalLink, tvFolderName, tvFolderOwner, tvTags, tvTitle);
    }
    // Only reached through a break, with id set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
