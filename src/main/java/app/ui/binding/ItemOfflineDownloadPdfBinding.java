/*
 * Binds an offline PDF download row: a ConstraintLayout with an icon CardView, a thumbnail, a
 * delete button, an info LinearLayout and a title. inflate creates item_offline_download_pdf and
 * hands it to bind. bind finds the five children in order and throws a NullPointerException naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class ItemOfflineDownloadPdfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvIcon;

  @NonNull
  public final ImageView ivDeleteButton;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvTitle;

  public ItemOfflineDownloadPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvIcon, @NonNull ImageView ivDeleteButton, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout llInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvIcon = cvIcon;
    this.ivDeleteButton = ivDeleteButton;
    this.ivThumbnail = ivThumbnail;
    this.llInfo = llInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineDownloadPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_offline_download_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineDownloadPdfBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cv_icon;
      // The lookup order is cv_icon, iv_delete_button, iv_thumbnail, ll_info, tv_title. When
      // several are missing, the earliest in this order is the one reported.
      CardView cvIcon = rootView.findViewById(R.id.cv_icon);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete_button;
      ImageView ivDeleteButton = rootView.findViewById(R.id.iv_delete_button);
      if (ivDeleteButton == null) {
        break missingId;
      }

      // iv_thumbnail and tv_title come from the co.april2019.raksha R class; the rest come from
      // co.valmera.app.
      id = co.april2019.raksha.R.id.iv_thumbnail;
      ImageView ivThumbnail = rootView.findViewById(co.april2019.raksha.R.id.iv_thumbnail);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(R.id.ll_info);
      if (llInfo == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(co.april2019.raksha.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all five children have been found.
      return new ItemOfflineDownloadPdfBinding((ConstraintLayout) rootView, cvIcon, ivDeleteButton,
        ivThumbnail, llInfo, tvTitle);
    }
    // Example: if cv_icon and iv_delete_button are found but iv_thumbnail is not, id holds the
    // thumbnail ID from the other R class, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
