/*
 * Binds the report-type row, a check box and a label on a ConstraintLayout root. inflate builds
 * the row detached, adds it to the parent on request and passes it to bind. bind looks up the
 * check box and the text view and throws NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class ReportTypeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox cbReportType;

  public final ConstraintLayout rootLayout;

  public final TextView tvReportType;

  public ReportTypeBinding(ConstraintLayout rootView, CheckBox cbReportType,
      ConstraintLayout rootLayout, TextView tvReportType) {
    this.rootView = rootView;
    this.cbReportType = cbReportType;
    this.rootLayout = rootLayout;
    this.tvReportType = tvReportType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ReportTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_type_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportTypeBinding bind(View rootView) {
    int id;
    missingId: {
      CheckBox cbReportType = rootView.findViewById(R.id.cb_report_type);
      if (cbReportType == null) {
        id = R.id.cb_report_type;
        break missingId;
      }

      // rootLayout is the same object as rootView. It is taken after the check box look-up, so a
      // missing check box is reported before a wrong root type can throw.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      TextView tvReportType = rootView.findViewById(R.id.tv_report_type);
      if (tvReportType == null) {
        id = R.id.tv_report_type;
        break missingId;
      }

      return new ReportTypeBinding((ConstraintLayout) rootView, cbReportType, rootLayout, tvReportType);
    }
    // Only reached through a break, when id names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
