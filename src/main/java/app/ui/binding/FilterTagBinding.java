/*
 * Wraps the filter tag layout, a card whose only required child is the tag text. inflate builds
 * the card detached, adds it to the parent on request and passes it to bind, which checks that the
 * text view exists and casts the root to CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class FilterTagBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView tvTag;

  public FilterTagBinding(CardView rootView, TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static FilterTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the card itself is returned to bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterTagBinding bind(View rootView) {
    TextView tvTag = rootView.findViewById(R.id.tvTag);
    if (tvTag == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tvTag);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FilterTagBinding((CardView) rootView, tvTag);
  }
}
