/*
 * Binds the views of a report-conversation screen rooted in a ConstraintLayout: a submit button, a
 * description field, a divider, a close icon, a recycler of report types and three heading texts.
 * inflate builds the layout without attaching it, optionally adds it to parent, and calls bind.
 * bind resolves the eight children by id in constructor-argument order and stops at the first one
 * missing. The object only carries references; filling the recycler and handling clicks are left
 * to its user.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

import com.google.android.material.button.MaterialButton;

public final class ReportConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final View hrDivider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvReportType;

  @NonNull
  public final TextView tvHeadDesc;

  @NonNull
  public final TextView tvHeaderDescription;

  @NonNull
  public final TextView tvMainHeading;

  public ReportConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull EditText etDescription,
      @NonNull View hrDivider, @NonNull ImageView ivClose, @NonNull RecyclerView rvReportType,
      @NonNull TextView tvHeadDesc, @NonNull TextView tvHeaderDescription,
      @NonNull TextView tvMainHeading) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDescription = etDescription;
    this.hrDivider = hrDivider;
    this.ivClose = ivClose;
    this.rvReportType = rvReportType;
    this.tvHeadDesc = tvHeadDesc;
    this.tvHeaderDescription = tvHeaderDescription;
    this.tvMainHeading = tvMainHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of parent, which the
    // ConstraintLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.report_conversation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportConversationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The break on a null result leaves id pointing at that view. Example: if rv_report_type is
    // absent, the first four lookups succeed and the message names rv_report_type.
    missingId: {
      id = R.id.btn_submit;
      // The cast precedes the null check, so a view of another class under this id throws
      // ClassCastException instead.
      MaterialButton btnSubmit = (MaterialButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = (EditText) rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.hr_1;
      // The divider is kept as a plain View with no cast, so any view type with this id is
      // accepted.
      View hrDivider = rootView.findViewById(id);
      if (hrDivider == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_report_type;
      RecyclerView rvReportType = (RecyclerView) rootView.findViewById(id);
      if (rvReportType == null) {
        break missingId;
      }

      id = R.id.tv_head_desc;
      TextView tvHeadDesc = (TextView) rootView.findViewById(id);
      if (tvHeadDesc == null) {
        break missingId;
      }

      id = R.id.tv_header_description;
      TextView tvHeaderDescription = (TextView) rootView.findViewById(id);
      if (tvHeaderDescription == null) {
        break missingId;
      }

      id = R.id.tv_main_heading;
      TextView tvMainHeading = (TextView) rootView.findViewById(id);
      if (tvMainHeading == null) {
        break missingId;
      }

      // The root is cast last; if it is not a ConstraintLayout, this throws even though all
      // children were found.
      return new ReportConversationBinding((ConstraintLayout) rootView, btnSubmit, etDescription,
          hrDivider, ivClose, rvReportType, tvHeadDesc, tvHeaderDescription, tvMainHeading);
    }
    // Only reached by a break, so id names the failed lookup in readable resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
