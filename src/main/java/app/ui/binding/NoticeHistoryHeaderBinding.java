/*
 * Binds the header of a notice history list: a LinearLayout root holding an add-notice button and
 * a placeholder view. bind checks only the two children. The root is stored twice, as headerLayout
 * and as headerContainer, so both fields point at the same object and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class NoticeHistoryHeaderBinding implements ViewBinding {
  public final LinearLayout headerLayout;

  public final Button addNoticeButton;

  public final View dummyView;

  public final LinearLayout headerContainer;

  public NoticeHistoryHeaderBinding(
      final LinearLayout headerLayout,
      final Button addNoticeButton,
      final View dummyView,
      final LinearLayout headerContainer) {
    this.headerLayout = headerLayout;
    this.addNoticeButton = addNoticeButton;
    this.dummyView = dummyView;
    this.headerContainer = headerContainer;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns headerLayout, the same instance as headerContainer.
    return this.headerLayout;
  }

  public static NoticeHistoryHeaderBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_notice_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoticeHistoryHeaderBinding bind(final View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    missingId: {
      id = R.id.button_add_notice;
      final Button addNoticeButton = rootView.findViewById(R.id.button_add_notice);
      if (addNoticeButton == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      // dummyView is only checked for presence; any View type is accepted.
      final View dummyView = rootView.findViewById(R.id.dummy_view);
      if (dummyView == null) {
        break missingId;
      }

      // No lookup is done here: the container is the root view cast again, so this step cannot
      // raise the missing-view error, only ClassCastException if the root is not a LinearLayout.
      final LinearLayout headerContainer = (LinearLayout) rootView;

      return new NoticeHistoryHeaderBinding((LinearLayout) rootView, addNoticeButton, dummyView,
          headerContainer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
