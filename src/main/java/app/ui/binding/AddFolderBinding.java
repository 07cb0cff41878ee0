/*
 * Holds direct references to the views of an add-folder layout so callers skip repeated lookups.
 * bind searches a given root for each required child and throws if any is absent. The root and
 * container fields end up pointing at the same LinearLayout.
 */
package app.ui.binding;

import co.valmera.app.R;

public final class AddFolderBinding implements androidx.viewbinding.ViewBinding {

  public final android.widget.LinearLayout rootView;

  public final android.widget.Button btnAddFolder;

  public final android.view.View dummyView;

  public final android.widget.LinearLayout container;

  public final android.widget.TextView tvTitleText;

  public AddFolderBinding(android.widget.LinearLayout rootView, android.widget.Button btnAddFolder, android.view.View dummyView, android.widget.LinearLayout container, android.widget.TextView tvTitleText) {
    this.rootView = rootView;
    this.btnAddFolder = btnAddFolder;
    this.dummyView = dummyView;
    this.container = container;
    this.tvTitleText = tvTitleText;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Children are looked up in a fixed order: button, dummy view, then title. When several are
   * missing, only the first in that order is named. A root that is not a LinearLayout fails the
   * cast with ClassCastException.
   */
  public static AddFolderBinding bind(android.view.View rootView) {
    // On a missing child view, id holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.btn_add_folder;
      android.widget.Button btnAddFolder = rootView.findViewById(id);
      if (btnAddFolder == null) {
        break missingId;
      }
      id = R.id.dummy_view;
      android.view.View dummyView = rootView.findViewById(id);
      if (dummyView == null) {
        break missingId;
      }

      android.widget.LinearLayout container = (android.widget.LinearLayout) rootView;

      id = R.id.tv_title_text;
      android.widget.TextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new AddFolderBinding((android.widget.LinearLayout) rootView, btnAddFolder, dummyView,
          container, tvTitleText);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
