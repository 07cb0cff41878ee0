/*
 * Typed references for a card item whose root is a CardView. The card holds an add icon, a
 * background image, a ConstraintLayout container, a heading layout and two texts. inflate builds
 * the item unattached, adds it to the parent only when asked, and delegates to bind. bind resolves
 * six child IDs in order and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.april2019.raksha.R;

public final class DownloadFolderItemBinding implements androidx.viewbinding.ViewBinding {
  public final CardView rootView;

  /**
   * This is the same object as rootView: bind fills both fields from the root cast to CardView,
   * and no lookup by ID is made for it.
   */
  public final CardView cardContainer;

  public final ImageView ivAddSubCategories;

  public final ImageView ivBgImage;

  public final ConstraintLayout llContainer;

  public final LinearLayout llHeadingLayout;

  public final TextView tvSubHeading;

  public final TextView tvTitleFolder;

  public DownloadFolderItemBinding(CardView rootView, CardView cardContainer,
      ImageView ivAddSubCategories, ImageView ivBgImage, ConstraintLayout llContainer,
      LinearLayout llHeadingLayout, TextView tvSubHeading, TextView tvTitleFolder) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.ivAddSubCategories = ivAddSubCategories;
    this.ivBgImage = ivBgImage;
    this.llContainer = llContainer;
    this.llHeadingLayout = llHeadingLayout;
    this.tvSubHeading = tvSubHeading;
    this.tvTitleFolder = tvTitleFolder;
  }

  public static DownloadFolderItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException instead of the missing-view message.
      CardView cardContainer = (CardView) rootView;
      id = R.id.iv_add_sub_categories;
      ImageView ivAddSubCategories = rootView.findViewById(id);
      if (ivAddSubCategories != null) {
        id = co.valmera.app.R.id.iv_bg_image;
        ImageView ivBgImage = rootView.findViewById(id);
        if (ivBgImage != null) {
          id = R.id.ll_container;
          ConstraintLayout llContainer = rootView.findViewById(id);
          if (llContainer != null) {
            id = co.valmera.app.R.id.ll_heading_layout;
            LinearLayout llHeadingLayout = rootView.findViewById(id);
            if (llHeadingLayout != null) {
              id = co.valmera.app.R.id.tv_sub_heading;
              TextView tvSubHeading = rootView.findViewById(id);
              if (tvSubHeading != null) {
                id = co.valmera.app.R.id.tv_title_folder;
                TextView tvTitleFolder = rootView.findViewById(id);
                if (tvTitleFolder != null) {
                  return new DownloadFolderItemBinding((CardView) rootView, cardContainer, ivAddSubCategories, ivBgImage, llContainer, llHeadingLayout, tvSubHeading, tvTitleFolder);
                }
              }
            }
          }
        }
      }
      // The nested ifs all sit inside the labeled block, so this break is reached whenever any
      // lookup fails. id then names that lookup; for example, if only the sub-heading text is
      // absent, it holds the tv_sub_heading ID.
      break missingId;
    }
    // The numeric ID is resolved to its resource name so the exception message shows a readable
    // entry name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DownloadFolderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself for bind to cast. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View view = inflater.inflate(co.valmera.app.R.layout.item_card_download_folders, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * getRoot returns the CardView root, the same object held in cardContainer.
   */
  @Override
  public CardView getRoot() {
    return rootView;
  }
}
