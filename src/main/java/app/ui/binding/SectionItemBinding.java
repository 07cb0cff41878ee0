/*
 * Binds a section header item whose LinearLayout root holds a heading text, a filter row with an
 * icon and text, and a sort-type row with text. inflate creates the layout detached, attaches it
 * when asked and calls bind. bind checks six child ids in order and throws NullPointerException
 * for the first one that is absent. The root is exposed twice, as rootView and as container, and
 * both refer to the same object.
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
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class SectionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout sortTypeLayout;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView sortTypeText;

  public SectionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView filterIcon, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout sortTypeLayout, @NonNull TextView filterText,
      @NonNull TextView headingText, @NonNull TextView sortTypeText) {
    this.rootView = rootView;
    this.container = container;
    this.filterIcon = filterIcon;
    this.filterLayout = filterLayout;
    this.sortTypeLayout = sortTypeLayout;
    this.filterText = filterText;
    this.headingText = headingText;
    this.sortTypeText = sortTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(co.valmera.app.R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // container is not looked up by id: it is the root itself cast to LinearLayout, so it can
      // never be the missing view, and it is the same object as rootView.
      LinearLayout container = (LinearLayout) rootView;

      // id is set before every lookup so a failed one is named in the error. For example, if
      // ll_filter is missing, iv_filter succeeds and the break leaves id at ll_filter.
      id = R.id.iv_filter;
      // The cast comes before the null check, so a view with this id but another class throws
      // ClassCastException.
      ImageView filterIcon = (ImageView) rootView.findViewById(id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout filterLayout = (LinearLayout) rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.ll_sort_type;
      LinearLayout sortTypeLayout = (LinearLayout) rootView.findViewById(id);
      if (sortTypeLayout == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView filterText = (TextView) rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = co.valmera.app.R.id.tv_heading;
      TextView headingText = (TextView) rootView.findViewById(id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.tv_sort_type;
      TextView sortTypeText = (TextView) rootView.findViewById(id);
      if (sortTypeText == null) {
        break missingId;
      }

      // The first two arguments are the same root view, so any change made through one field shows
      // through the other.
      return new SectionItemBinding((LinearLayout) rootView, container, filterIcon, filterLayout,
          sortTypeLayout, filterText, headingText, sortTypeText);
    }
    // Only reached by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
