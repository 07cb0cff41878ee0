/*
 * Looks up the doodle screen's five child views by id once and keeps them as final fields, so
 * callers reach the canvas, text box, colour list and both seek bars directly. inflate inflates
 * fragment_doodle and hands the result to bind. bind checks each id in turn and throws on the
 * first view it cannot find.
 */
package app.lorvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

import com.xprep.library.lorvilix.views.DoodleEditText;
import com.xprep.library.lorvilix.views.DoodleView;

/**
 * View binding for the doodle screen (fragment_doodle): the canvas, the text input, the colour
 * palette and the two seek bars.
 */
public final class DoodleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DoodleView canvas;

  public final DoodleEditText etText;

  public final RecyclerView rvColors;

  public final SeekBar seekBarRotator;

  public final SeekBar textSizeSeekBar;

  private DoodleBinding(LinearLayout rootView, DoodleView canvas, DoodleEditText etText,
      RecyclerView rvColors, SeekBar seekBarRotator, SeekBar textSizeSeekBar) {
    this.rootView = rootView;
    this.canvas = canvas;
    this.etText = etText;
    this.rvColors = rvColors;
    this.seekBarRotator = seekBarRotator;
    this.textSizeSeekBar = textSizeSeekBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DoodleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards, so bind always gets the
    // layout's own root rather than the parent, which the LinearLayout cast needs. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_doodle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DoodleBinding bind(View rootView) {
    int id;
    // A labeled block: each lookup stores its id in id before searching, so breaking out leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.canvas;
      DoodleView canvas = rootView.findViewById(id);
      if (canvas == null) {
        break missingId;
      }

      id = R.id.etText;
      DoodleEditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.rvColors;
      RecyclerView rvColors = rootView.findViewById(id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.seekBarRotator;
      SeekBar seekBarRotator = rootView.findViewById(id);
      if (seekBarRotator == null) {
        break missingId;
      }

      id = R.id.textSizeSeekBar;
      SeekBar textSizeSeekBar = rootView.findViewById(id);
      if (textSizeSeekBar == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root is cast to LinearLayout, so a layout
      // with any other root type throws ClassCastException here.
      return new DoodleBinding((LinearLayout) rootView, canvas, etText, rvColors, seekBarRotator,
          textSizeSeekBar);
    }
    // The message gives the missing view's full resource name, which ends in id/rvColors when the
    // colour list is the first absent view.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
