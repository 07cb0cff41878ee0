/*
 * Binds a video card whose root is a CardView holding a ConstraintLayout with an image, a logo and
 * two headings. There is no inflate method; bind takes an existing view and resolves the children
 * in order. It throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class MyVideosCardBinding implements ViewBinding {

  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout myVideosLayout;

  /**
   * bind fills this from the root, so cardView and rootView are always the same CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView mainHeading;

  @NonNull
  public final TextView subHeading;

  public MyVideosCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout myVideosLayout, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull ImageView logoView, @NonNull TextView mainHeading,
      @NonNull TextView subHeading) {
    this.rootView = rootView;
    this.myVideosLayout = myVideosLayout;
    this.cardView = cardView;
    this.imageView = imageView;
    this.logoView = logoView;
    this.mainHeading = mainHeading;
    this.subHeading = subHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVideosCardBinding bind(@NonNull View rootView) {
    // id follows each lookup so the exception after the block names the view that returned null.
    int id;
    missingId: {
      id = R.id.clMyVideos;
      ConstraintLayout clMyVideos = rootView.findViewById(R.id.clMyVideos);
      if (clMyVideos == null) {
        break missingId;
      }
      // The root is cast only after clMyVideos is found. A missing clMyVideos is therefore
      // reported as a missing ID even when the root is not a CardView; otherwise a wrong root type
      // throws ClassCastException here.
      CardView root = (CardView) rootView;

      // IDs map to fields by position: imageView3 becomes imageView, ivMyVideoLogo becomes
      // logoView, tvMainHeading becomes mainHeading and tvSubHeading becomes subHeading.
      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ivMyVideoLogo;
      ImageView ivMyVideoLogo = rootView.findViewById(R.id.ivMyVideoLogo);
      if (ivMyVideoLogo == null) {
        break missingId;
      }

      id = R.id.tvMainHeading;
      TextView tvMainHeading = rootView.findViewById(R.id.tvMainHeading);
      if (tvMainHeading == null) {
        break missingId;
      }

      id = R.id.tvSubHeading;
      TextView tvSubHeading = rootView.findViewById(R.id.tvSubHeading);
      if (tvSubHeading == null) {
        break missingId;
      }

      // root is passed twice, once as rootView and once as cardView.
      return new MyVideosCardBinding(root, clMyVideos, root,
          imageView3, ivMyVideoLogo, tvMainHeading, tvSubHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
