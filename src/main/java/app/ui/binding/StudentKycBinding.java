/*
 * Typed references for a screen rooted at a ConstraintLayout. It holds a back control, a title and
 * a subtitle, a question list inside a NestedScrollView, and a done button. inflate creates the
 * tree without attaching it, adds it to the parent when asked, and passes it to bind. bind looks
 * up nine child IDs in order and either returns the binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.raksha.R;

public final class StudentKycBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the layout root, cast to ConstraintLayout in bind; getRoot returns it.
   */
  public final ConstraintLayout rootView_;

  public final Button btnDone;

  /**
   * This field is filled from the cl_questions ID. The lookup result is cast to LinearLayout on
   * assignment, so a view of another class there throws ClassCastException.
   */
  public final LinearLayout questionsLayout;

  public final ImageView ivBack;

  public final LinearLayout llBack;

  public final LinearLayout llBtnDone;

  public final RecyclerView rvQuestions;

  public final NestedScrollView svQuestions;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  public StudentKycBinding(ConstraintLayout rootView_, Button btnDone,
      LinearLayout questionsLayout, ImageView ivBack, LinearLayout llBack, LinearLayout llBtnDone,
      RecyclerView rvQuestions, NestedScrollView svQuestions, TextView tvSubTitle,
      TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnDone = btnDone;
    this.questionsLayout = questionsLayout;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llBtnDone = llBtnDone;
    this.rvQuestions = rvQuestions;
    this.svQuestions = svQuestions;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Each lookup first stores its ID in id, so the exception names the exact view that failed. For
   * example, if everything through ll_btn_done is found but rv_questions is missing, id holds the
   * rv_questions ID when the blocks unwind, and the message reports its resource name.
   */
  public static StudentKycBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.b_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone != null) {
        id = co.valmera.app.R.id.cl_questions;
        LinearLayout questionsLayout = rootView.findViewById(id);
        if (questionsLayout != null) {
          id = R.id.iv_back;
          ImageView ivBack = rootView.findViewById(id);
          if (ivBack != null) {
            id = co.valmera.app.R.id.ll_back;
            LinearLayout llBack = rootView.findViewById(id);
            if (llBack != null) {
              id = R.id.ll_btn_done;
              LinearLayout llBtnDone = rootView.findViewById(id);
              if (llBtnDone != null) {
                id = co.valmera.app.R.id.rv_questions;
                RecyclerView rvQuestions = rootView.findViewById(id);
                if (rvQuestions != null) {
                  id = co.valmera.app.R.id.sv_questions;
                  NestedScrollView svQuestions = rootView.findViewById(id);
                  if (svQuestions != null) {
                    id = R.id.tv_sub_title;
                    TextView tvSubTitle = rootView.findViewById(id);
                    if (tvSubTitle != null) {
                      id = R.id.tv_title;
                      TextView tvTitle = rootView.findViewById(id);
                      if (tvTitle != null) {
                        // The root is cast only after all nine lookups pass. A root of another
                        // type fails with ClassCastException rather than the missing-view message.
                        ConstraintLayout rootView_ = (ConstraintLayout) rootView;
                        return new StudentKycBinding(rootView_, btnDone, questionsLayout, ivBack, llBack, llBtnDone, rvQuestions, svQuestions, tvSubTitle, tvTitle);
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // This break is reached only when the done button was found and a later lookup failed. If
        // the done button is missing, the block ends without it, with id still at b_done.
        break missingId;
      }
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the ID.
    // Otherwise it supplies the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static StudentKycBinding inflate(LayoutInflater inflater) {
    // With no parent the view is never attached. Callers who need attaching use the three-argument
    // form with a non-null parent.
    return inflate(inflater, null, false);
  }

  public static StudentKycBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the ConstraintLayout root itself, which bind then casts.
    View view = inflater.inflate(co.valmera.app.R.layout.activity_student_kyc, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }
}
