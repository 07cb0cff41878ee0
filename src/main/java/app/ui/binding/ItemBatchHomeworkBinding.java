/*
 * Binds a homework list item: a LinearLayout root with name, assignee, status, submission and time
 * texts, a time row, and an included footer bound through RootViewBinding. inflate creates
 * item_batch_homework and calls bind. bind looks up each child in a fixed order, stops at the
 * first absent one and throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class ItemBatchHomeworkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RootViewBinding layoutFooterRoot;

  @NonNull
  public final TextView tvAssigneeName;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvHomeworkName;

  @NonNull
  public final TextView tvHwStatus;

  @NonNull
  public final TextView tvSubmissions;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters come in a different order from the field declarations, with llTime before
   * tvAssigneeName. Callers must follow this signature, not the field list.
   */
  public ItemBatchHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull RootViewBinding layoutFooterRoot, @NonNull LinearLayout llTime,
      @NonNull TextView tvAssigneeName, @NonNull TextView tvHomeworkName,
      @NonNull TextView tvHwStatus, @NonNull TextView tvSubmissions, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutFooterRoot = layoutFooterRoot;
    this.tvAssigneeName = tvAssigneeName;
    this.llTime = llTime;
    this.tvHomeworkName = tvHomeworkName;
    this.tvHwStatus = tvHwStatus;
    this.tvSubmissions = tvSubmissions;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_batch_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchHomeworkBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break out of the block reports
    // exactly that view.
    int id;
    missingId: {
      id = R.id.layout_footer_root;
      View layout_footer_root = rootView.findViewById(R.id.layout_footer_root);
      if (layout_footer_root == null) {
        break missingId;
      }
      // The footer is bound as soon as it is found, before the remaining children are looked up.
      RootViewBinding binding_layout_footer_root = RootViewBinding.bind(layout_footer_root);

      id = R.id.ll_time;
      // Each local holds the view for the ID it is loaded from, whatever its name. batchLayout is
      // ll_time, batchName is tv_assignee_name, batchStatus is tv_homework_name, tvClassStatus is
      // tv_hw_status, tvName is tv_submissions and tvStartDate is tv_time.
      LinearLayout batchLayout = rootView.findViewById(R.id.ll_time);
      if (batchLayout == null) {
        break missingId;
      }

      // This ID and tv_hw_status come from the co.april2019.raksha R class while the others come
      // from co.valmera.app.
      id = co.april2019.raksha.R.id.tv_assignee_name;
      TextView batchName = rootView.findViewById(co.april2019.raksha.R.id.tv_assignee_name);
      if (batchName == null) {
        break missingId;
      }

      id = R.id.tv_homework_name;
      TextView batchStatus = rootView.findViewById(R.id.tv_homework_name);
      if (batchStatus == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tv_hw_status;
      TextView tvClassStatus = rootView.findViewById(co.april2019.raksha.R.id.tv_hw_status);
      if (tvClassStatus == null) {
        break missingId;
      }

      id = R.id.tv_submissions;
      TextView tvName = rootView.findViewById(R.id.tv_submissions);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvStartDate = rootView.findViewById(R.id.tv_time);
      if (tvStartDate == null) {
        break missingId;
      }

      // Arguments follow the constructor order, so each view lands in the field named after its
      // ID. For example, the tv_submissions view goes to tvSubmissions and the tv_time view to
      // tvTime.
      return new ItemBatchHomeworkBinding((LinearLayout) rootView, binding_layout_footer_root,
        batchLayout, batchName, batchStatus, tvClassStatus, tvName, tvStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
