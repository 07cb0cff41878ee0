/*
 * Holds the views of a student batch list item rooted in a LinearLayout, including a footer that
 * is a nested RootViewBinding. inflate builds the item from item_student_batch_list and hands the
 * root to bind. bind finds each child by id in a fixed order, wraps the footer view in its own
 * binding, and throws on the first child not found. Callers then read the public fields instead of
 * searching the tree again.
 */
package app.ui.binding;

import android.view.View;

import co.valmera.app.R;

public final class StudentBatchItemBinding implements androidx.viewbinding.ViewBinding {

  public final android.widget.LinearLayout rootView;

  public final androidx.cardview.widget.CardView cardView;

  public final RootViewBinding commonLayoutFooter;

  public final com.github.siyamed.shapeimageview.CircularImageView ivTutor;

  public final android.widget.TextView tvBatchName;

  public final android.widget.TextView tvLabel;

  public final android.widget.TextView tvTutorName;

  public StudentBatchItemBinding(android.widget.LinearLayout rootView,
      androidx.cardview.widget.CardView cardView, RootViewBinding commonLayoutFooter,
      com.github.siyamed.shapeimageview.CircularImageView ivTutor,
      android.widget.TextView tvBatchName, android.widget.TextView tvLabel,
      android.widget.TextView tvTutorName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.commonLayoutFooter = commonLayoutFooter;
    this.ivTutor = ivTutor;
    this.tvBatchName = tvBatchName;
    this.tvLabel = tvLabel;
    this.tvTutorName = tvTutorName;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static StudentBatchItemBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the returned view is the item root. It joins parent only if
    // attachToParent is true, and parent must then be non-null.
    android.view.View root = inflater.inflate(R.layout.item_student_batch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StudentBatchItemBinding bind(android.view.View rootView) {
    // On a missing child view, id holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.card_view;
      androidx.cardview.widget.CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.common_layout_footer;
      View commonLayoutFooter = rootView.findViewById(id);
      if (commonLayoutFooter == null) {
        break missingId;
      }
      // The footer's own views are bound here, right after its root is found and before the tutor
      // image and text views are checked.
      RootViewBinding binding_commonLayoutFooter = RootViewBinding.bind(commonLayoutFooter);

      id = R.id.iv_tutor;
      com.github.siyamed.shapeimageview.CircularImageView ivTutor = rootView.findViewById(id);
      if (ivTutor == null) {
        break missingId;
      }

      id = R.id.tv_batch_name;
      android.widget.TextView tvBatchName = rootView.findViewById(id);
      if (tvBatchName == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tv_label;
      android.widget.TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_tutor_name;
      android.widget.TextView tvTutorName = rootView.findViewById(id);
      if (tvTutorName == null) {
        break missingId;
      }

      return new StudentBatchItemBinding((android.widget.LinearLayout) rootView, cardView,
          binding_commonLayoutFooter, ivTutor, tvBatchName, tvLabel, tvTutorName);
    }
    // id still names the lookup that failed. A missing tv_batch_name, for example, reports that
    // entry rather than the card or footer found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
