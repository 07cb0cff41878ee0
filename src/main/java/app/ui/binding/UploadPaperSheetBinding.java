/*
 * Gives typed access to the views of the upload bottom sheet. inflate creates the tree from
 * layout_bottomsheet_upload_que_paper and delegates to bind. bind looks up eleven children under
 * the root in a fixed order and builds the binding only when every one is found. The root itself
 * must be a ConstraintLayout, and getRoot returns that same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class UploadPaperSheetBinding implements ViewBinding {
  /**
   * This is the rootView passed to bind, after the cast, and it is what getRoot returns.
   */
  public final ConstraintLayout rootLayout;

  public final TextView addImages;

  public final ImageView closeButton;

  public final LinearLayout infoLayout;

  public final TextView shareText;

  public final TextView takePictures;

  public final TextView addImageInfo;

  public final TextView filesCountInfo;

  public final TextView uploadPdfs;

  /**
   * The three dividers are typed as plain View, so any view class in the layout satisfies their
   * lookups.
   */
  public final View divider;

  public final View divider1;

  public final View divider2;

  public UploadPaperSheetBinding(ConstraintLayout rootLayout, TextView addImages,
      ImageView closeButton, LinearLayout infoLayout, TextView shareText, TextView takePictures,
      TextView addImageInfo, TextView filesCountInfo, TextView uploadPdfs, View divider,
      View divider1, View divider2) {
    this.rootLayout = rootLayout;
    this.addImages = addImages;
    this.closeButton = closeButton;
    this.infoLayout = infoLayout;
    this.shareText = shareText;
    this.takePictures = takePictures;
    this.addImageInfo = addImageInfo;
    this.filesCountInfo = filesCountInfo;
    this.uploadPdfs = uploadPdfs;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * There is no parent-less overload, so callers pass null and false to inflate detached. Passing
   * true with a null parent throws from addView.
   */
  public static UploadPaperSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottomsheet_upload_que_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UploadPaperSheetBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error code below. Reaching the return
    // means all eleven views were found.
    missingId: {
      id = R.id.add_images;
      TextView addImages = rootView.findViewById(id);
      if (addImages == null) {
        break missingId;
      }

      // close_button comes from a different generated R class than the other ids.
      id = co.april2019.raksha.R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.take_pictures;
      TextView takePictures = rootView.findViewById(id);
      if (takePictures == null) {
        break missingId;
      }

      id = R.id.tvAddImageInfo;
      TextView addImageInfo = rootView.findViewById(id);
      if (addImageInfo == null) {
        break missingId;
      }

      id = R.id.tv_FilesCountInfo;
      TextView filesCountInfo = rootView.findViewById(id);
      if (filesCountInfo == null) {
        break missingId;
      }

      id = R.id.upload_pdfs;
      TextView uploadPdfs = rootView.findViewById(id);
      if (uploadPdfs == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.viewDivider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.viewDivider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new UploadPaperSheetBinding((ConstraintLayout) rootView, addImages, closeButton,
          infoLayout, shareText, takePictures, addImageInfo, filesCountInfo, uploadPdfs, divider,
          divider1, divider2);
    }
    // Worked case: if tvAddImageInfo is absent, the five earlier lookups have succeeded and id
    // still equals R.id.tvAddImageInfo. getResourceName then yields a name of the form
    // package:id/tvAddImageInfo. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown deliberately here with a descriptive message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
