/*
 * Wraps a dialog layout rooted in a CardView, exposing its okay button, divider and two text
 * views. The one-argument inflate builds it detached, and the three-argument form can add it to a
 * parent. Both end in bind, which looks up the four children by id and throws on the first one
 * missing, naming it.
 */
package app.ui.binding;

import co.valmera.app.R;

public final class TroubleLoggingDialogBinding implements androidx.viewbinding.ViewBinding {

  public final androidx.cardview.widget.CardView rootView;

  public final androidx.appcompat.widget.AppCompatButton btnOkay;

  public final android.view.View divider;

  public final android.widget.TextView tvDescriptionMessage;

  public final android.widget.TextView tvTitle;

  public TroubleLoggingDialogBinding(androidx.cardview.widget.CardView rootView,
      androidx.appcompat.widget.AppCompatButton btnOkay, android.view.View divider,
      android.widget.TextView tvDescriptionMessage, android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.divider = divider;
    this.tvDescriptionMessage = tvDescriptionMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  public static TroubleLoggingDialogBinding inflate(android.view.LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  public static TroubleLoggingDialogBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the card itself rather than the parent. It is added afterwards
    // only if attachToParent is true, which then requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.dialog_trouble_logging_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run button, divider, description, then title, and the id of the first absent one is
   * reported. A root that is not a CardView fails the cast with ClassCastException.
   */
  public static TroubleLoggingDialogBinding bind(android.view.View rootView) {
    // On a missing child view, id holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.btnOkay;
      androidx.appcompat.widget.AppCompatButton btnOkay = rootView.findViewById(id);
      if (btnOkay == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.divider;
      android.view.View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvDescriptionMessage;
      android.widget.TextView tvDescriptionMessage = rootView.findViewById(id);
      if (tvDescriptionMessage == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tvTitle;
      android.widget.TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TroubleLoggingDialogBinding((androidx.cardview.widget.CardView) rootView, btnOkay,
          divider, tvDescriptionMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
