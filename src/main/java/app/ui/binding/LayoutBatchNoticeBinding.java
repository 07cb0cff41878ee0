/*
 * Wraps the notice layout's root and its four required children, two images and two texts. inflate
 * builds the view detached, attaches it on request and delegates to bind. bind looks up each child
 * by id in order and stops at the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

/** The latest notice shown in the batch overview. */
public final class LayoutBatchNoticeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imgAttachment;
  public final ImageView imgDownload;
  public final TextView textDate;
  public final TextView textTitle;

  private LayoutBatchNoticeBinding(LinearLayout rootView, ImageView imgAttachment, ImageView imgDownload, TextView textDate, TextView textTitle) {
    this.rootView = rootView;
    this.imgAttachment = imgAttachment;
    this.imgDownload = imgDownload;
    this.textDate = textDate;
    this.textTitle = textTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutBatchNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always receives the layout root
    // rather than the parent, which inflate with attach true would return.
    View root = inflater.inflate(R.layout.layout_batch_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBatchNoticeBinding bind(View rootView) {
    int id;
    // Labeled block: each break skips the constructor call and falls through to the throw, with id
    // still holding the view that was not found.
    missingId: {
      id = R.id.img_attachment;
      ImageView imgAttachment = rootView.findViewById(id);
      if (imgAttachment == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = rootView.findViewById(id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a missing child is reported
      // before a wrong root type.
      return new LayoutBatchNoticeBinding((LinearLayout) rootView, imgAttachment, imgDownload, textDate, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
