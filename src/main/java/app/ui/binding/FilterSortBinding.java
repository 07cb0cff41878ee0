/*
 * Binds the filter-and-sort bar layout to typed fields through a single bind method that takes an
 * already inflated root. The root is stored twice, as rootView and as rvFilterBy. The six child
 * views are looked up in order, and the first missing one is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class FilterSortBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout rvFilterBy;

  public final ImageView ivFilter;

  public final LinearLayout llFilter;

  public final LinearLayout llSortType;

  public final TextView tvFilter;

  public final TextView tvHeading;

  public final TextView tvSortType;

  public FilterSortBinding(LinearLayout rootView, LinearLayout rvFilterBy, ImageView ivFilter,
      LinearLayout llFilter, LinearLayout llSortType, TextView tvFilter, TextView tvHeading,
      TextView tvSortType) {
    this.rootView = rootView;
    this.rvFilterBy = rvFilterBy;
    this.ivFilter = ivFilter;
    this.llFilter = llFilter;
    this.llSortType = llSortType;
    this.tvFilter = tvFilter;
    this.tvHeading = tvHeading;
    this.tvSortType = tvSortType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FilterSortBinding bind(View rootView) {
    // Receives the id of the first absent view, and is read only on the path after a break.
    int id;
    missingId: {
      // rvFilterBy is the root itself rather than a child, so it needs no null check; a root that
      // is not a LinearLayout throws ClassCastException here, before any look-up.
      LinearLayout rvFilterBy = (LinearLayout) rootView;
      ImageView ivFilter = rootView.findViewById(R.id.iv_filter);
      if (ivFilter == null) {
        id = R.id.iv_filter;
        break missingId;
      }

      LinearLayout llFilter = rootView.findViewById(R.id.ll_filter);
      if (llFilter == null) {
        id = R.id.ll_filter;
        break missingId;
      }

      LinearLayout llSortType = rootView.findViewById(co.valmera.app.R.id.ll_sort_type);
      if (llSortType == null) {
        id = co.valmera.app.R.id.ll_sort_type;
        break missingId;
      }

      TextView tvFilter = rootView.findViewById(R.id.tv_filter);
      if (tvFilter == null) {
        id = R.id.tv_filter;
        break missingId;
      }

      TextView tvHeading = rootView.findViewById(co.valmera.app.R.id.tv_heading);
      if (tvHeading == null) {
        id = co.valmera.app.R.id.tv_heading;
        break missingId;
      }

      TextView tvSortType = rootView.findViewById(R.id.tv_sort_type);
      if (tvSortType == null) {
        id = R.id.tv_sort_type;
        break missingId;
      }

      return new FilterSortBinding((LinearLayout) rootView, rvFilterBy, ivFilter, llFilter,
          llSortType, tvFilter, tvHeading, tvSortType);
    }
    // Reached only through a break, when id names the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
