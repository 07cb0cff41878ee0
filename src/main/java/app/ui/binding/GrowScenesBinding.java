/*
 * Finds six views of a scenes screen by id under a ConstraintLayout root and keeps them in final
 * fields for direct access. inflate builds the layout and hands the root to bind, which looks each
 * view up in a fixed order and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class GrowScenesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button btnDone;

  public final CardView cvDone;

  public final RecyclerView rvScenes;

  public final Toolbar toolbar;

  public final TextView tvAddImageDesc;

  public final TextView tvAddImageTitle;

  public GrowScenesBinding(ConstraintLayout rootView, Button btnDone,
      CardView cvDone, RecyclerView rvScenes, Toolbar toolbar,
      TextView tvAddImageDesc, TextView tvAddImageTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cvDone = cvDone;
    this.rvScenes = rvScenes;
    this.toolbar = toolbar;
    this.tvAddImageDesc = tvAddImageDesc;
    this.tvAddImageTitle = tvAddImageTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without layout parameters from a parent and is not
   * attached.
   */
  public static GrowScenesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GrowScenesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards; parent may be null only when
    // attachToParent is false, since addView is called on it otherwise.
    View root = inflater.inflate(co.valmera.app.R.layout.activity_grow_scenes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GrowScenesBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(R.id.btn_done);
      if (btnDone == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.cv_done;
      CardView cvDone = rootView.findViewById(co.valmera.app.R.id.cv_done);
      if (cvDone == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.rv_scenes;
      RecyclerView rvScenes = rootView.findViewById(co.valmera.app.R.id.rv_scenes);
      if (rvScenes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.tv_add_image_desc;
      TextView tvAddImageDesc = rootView.findViewById(co.valmera.app.R.id.tv_add_image_desc);
      if (tvAddImageDesc == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.tv_add_image_title;
      TextView tvAddImageTitle = rootView.findViewById(co.valmera.app.R.id.tv_add_image_title);
      if (tvAddImageTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when all six views are found.
      return new GrowScenesBinding((ConstraintLayout) rootView, btnDone, cvDone, rvScenes, toolbar,
          tvAddImageDesc, tvAddImageTitle);
    }
    // Reached only through a break; id still holds the failed lookup, and getResourceName expands
    // it to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
