/*
 * Binds a batch list item: a LinearLayout root holding a MaterialCardView, an included footer,
 * three CircularImageView slots and text views for batch name, label, student count and status
 * texts. inflate creates item_batch_list and passes it to bind. bind resolves the children in
 * declaration order, binds the footer through RootViewBinding, and throws with the resource name
 * of the first view it cannot find.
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

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.card.MaterialCardView;

public final class ItemBatchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RootViewBinding commonLayoutFooter;

  /**
   * Exactly three image slots are bound. bind fails if any of iv_student_1, iv_student_2 or
   * iv_student_3 is absent from the layout.
   */
  @NonNull
  public final CircularImageView ivStudent1;

  @NonNull
  public final CircularImageView ivStudent2;

  @NonNull
  public final CircularImageView ivStudent3;

  @NonNull
  public final TextView tvAddStudent;

  @NonNull
  public final TextView tvArchiveStatus;

  @NonNull
  public final TextView tvAskedToJoin;

  @NonNull
  public final TextView tvBatchName;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvStudentsCount;

  /**
   * Parameter order matches the field order, and bind passes the views in that same sequence.
   */
  public ItemBatchListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull RootViewBinding commonLayoutFooter,
      @NonNull CircularImageView ivStudent1, @NonNull CircularImageView ivStudent2,
      @NonNull CircularImageView ivStudent3, @NonNull TextView tvAddStudent,
      @NonNull TextView tvArchiveStatus, @NonNull TextView tvAskedToJoin,
      @NonNull TextView tvBatchName, @NonNull TextView tvLabel1, @NonNull TextView tvStudentsCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.commonLayoutFooter = commonLayoutFooter;
    this.ivStudent1 = ivStudent1;
    this.ivStudent2 = ivStudent2;
    this.ivStudent3 = ivStudent3;
    this.tvAddStudent = tvAddStudent;
    this.tvArchiveStatus = tvArchiveStatus;
    this.tvAskedToJoin = tvAskedToJoin;
    this.tvBatchName = tvBatchName;
    this.tvLabel1 = tvLabel1;
    this.tvStudentsCount = tvStudentsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_batch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it still names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.card_view;
      MaterialCardView card_view = rootView.findViewById(R.id.card_view);
      if (card_view == null) {
        break missingId;
      }

      id = R.id.common_layout_footer;
      View common_layout_footer = rootView.findViewById(R.id.common_layout_footer);
      if (common_layout_footer == null) {
        break missingId;
      }
      // The footer is bound as soon as it is found, before any of the later children are checked.
      RootViewBinding binding_common_layout_footer = RootViewBinding.bind(common_layout_footer);

      id = R.id.iv_student_1;
      CircularImageView iv_student_1 = rootView.findViewById(R.id.iv_student_1);
      if (iv_student_1 == null) {
        break missingId;
      }

      id = R.id.iv_student_2;
      CircularImageView iv_student_2 = rootView.findViewById(R.id.iv_student_2);
      if (iv_student_2 == null) {
        break missingId;
      }

      id = R.id.iv_student_3;
      CircularImageView iv_student_3 = rootView.findViewById(R.id.iv_student_3);
      if (iv_student_3 == null) {
        break missingId;
      }

      id = R.id.tv_add_student;
      TextView tv_add_student = rootView.findViewById(R.id.tv_add_student);
      if (tv_add_student == null) {
        break missingId;
      }

      id = R.id.tv_archive_status;
      TextView tv_archive_status = rootView.findViewById(R.id.tv_archive_status);
      if (tv_archive_status == null) {
        break missingId;
      }

      id = R.id.tv_asked_to_join;
      TextView tv_asked_to_join = rootView.findViewById(R.id.tv_asked_to_join);
      if (tv_asked_to_join == null) {
        break missingId;
      }

      id = R.id.tv_batch_name;
      TextView tv_batch_name = rootView.findViewById(R.id.tv_batch_name);
      if (tv_batch_name == null) {
        break missingId;
      }

      // tv_label resolves through the other, fully qualified R class instead of the imported one,
      // and the view is stored as tvLabel1.
      id = co.april2019.raksha.R.id.tv_label;
      TextView tvLabel1 = rootView.findViewById(co.april2019.raksha.R.id.tv_label);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_students_count;
      TextView tv_students_count = rootView.findViewById(R.id.tv_students_count);
      if (tv_students_count == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException only on this path.
      return new ItemBatchListBinding((LinearLayout) rootView, card_view, binding_common_layout_footer,
        iv_student_1, iv_student_2, iv_student_3, tv_add_student, tv_archive_status, tv_asked_to_join,
        tv_batch_name, tvLabel1, tv_students_count);
    }
    // Example: if every view up to tv_batch_name exists but tv_label does not, id still holds the
    // other R class's tv_label value, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
