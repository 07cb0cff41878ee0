/*
 * Gives direct access to a help-videos card layout. bind checks for the card and help text under
 * the given root and builds the holder, with the root LinearLayout doubling as container.
 */
package app.ui.binding;

import co.valmera.app.R;

public final class HelpVideosBinding implements androidx.viewbinding.ViewBinding {

  public final android.widget.LinearLayout rootView;

  public final androidx.cardview.widget.CardView cvHelpVideosParent;

  public final android.widget.LinearLayout container;

  public final android.widget.TextView tvHelpText;

  public HelpVideosBinding(android.widget.LinearLayout rootView,
      androidx.cardview.widget.CardView cvHelpVideosParent, android.widget.LinearLayout container,
      android.widget.TextView tvHelpText) {
    this.rootView = rootView;
    this.cvHelpVideosParent = cvHelpVideosParent;
    this.container = container;
    this.tvHelpText = tvHelpText;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The card is checked first, then the text, so only the first missing one is reported. A root
   * that is not a LinearLayout fails the cast with ClassCastException.
   */
  public static HelpVideosBinding bind(android.view.View rootView) {
    // On a missing child view, id holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.cv_help_videos_parent;
      androidx.cardview.widget.CardView cvHelpVideosParent = rootView.findViewById(id);
      if (cvHelpVideosParent == null) {
        break missingId;
      }

      android.widget.LinearLayout container = (android.widget.LinearLayout) rootView;

      id = R.id.tv_help_text;
      android.widget.TextView tvHelpText = rootView.findViewById(id);
      if (tvHelpText == null) {
        break missingId;
      }

      return new HelpVideosBinding((android.widget.LinearLayout) rootView, cvHelpVideosParent,
          container, tvHelpText);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
