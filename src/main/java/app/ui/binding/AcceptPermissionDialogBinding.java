/*
 * Holds typed references to the views of the permission-acceptance dialog layout, whose CardView
 * root contains a checkbox, a scrollable message area and three text views. The inflate overloads
 * create the layout detached from any parent, add it by hand only when asked, and pass the root to
 * bind. bind looks up each child by id and either returns a fully populated instance or throws
 * NullPointerException naming the first id it could not find. Callers reach the views through the
 * final fields, and getRoot hands back the card to use as the dialog content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;
import co.valmera.app.ui.custom.CustomScrollView;

public final class AcceptPermissionDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CheckBox cbAccept;

  @NonNull
  public final CustomScrollView scrollViewMsg;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public AcceptPermissionDialogBinding(@NonNull CardView rootView, @NonNull CheckBox cbAccept,
      @NonNull CustomScrollView scrollViewMsg, @NonNull TextView tvDone,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAccept = cbAccept;
    this.scrollViewMsg = scrollViewMsg;
    this.tvDone = tvDone;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers with no container: the layout is inflated with a null parent and never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs for its CardView cast; attaching happens separately on the next lines.
    View root = inflater.inflate(R.layout.dialog_accept_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptPermissionDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null result breaks out of this block with id
    // still naming that view, so reaching the return means all five children were found.
    missingId: {
      id = R.id.cb_accept;
      // The cast comes before the null check, so a view with this id but another class throws
      // ClassCastException rather than the missing-view error.
      CheckBox cbAccept = (CheckBox) rootView.findViewById(id);
      if (cbAccept == null) {
        break missingId;
      }

      id = R.id.scroll_view_msg;
      CustomScrollView scrollViewMsg = (CustomScrollView) rootView.findViewById(id);
      if (scrollViewMsg == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = (TextView) rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AcceptPermissionDialogBinding((CardView) rootView, cbAccept, scrollViewMsg, tvDone,
          tvMessage, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
