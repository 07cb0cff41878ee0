/*
 * Holds final references to the views of a data-bound layout, so subclasses and callers reach each
 * view through a typed field instead of a lookup. A concrete subclass supplies the binding
 * component, the root view, the local field count and every view, in the constructor's parameter
 * order. ViewDataBinding does the binding work, and this class only stores the views. No method
 * here reads or changes a view, so once the constructor returns each field points at the same view
 * for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so an instance only exists through a subclass that maps the layout's views and calls
 * the constructor below.
 */
public abstract class BaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContentNote;

  @NonNull
  public final ImageView ivContent100;

  @NonNull
  public final ImageView ivContent75;

  /**
   * These are plain View references with no widget type, so code that needs more than View methods
   * must cast them.
   */
  @NonNull
  public final View line200;

  @NonNull
  public final View line173;

  @NonNull
  public final View line145;

  @NonNull
  public final View line68;

  /**
   * These ConstraintLayout containers are final like every field here, so pointing a field at a
   * different view means building a new binding.
   */
  @NonNull
  public final ConstraintLayout llContent145;

  @NonNull
  public final ConstraintLayout llContent173;

  @NonNull
  public final ConstraintLayout llContent200;

  @NonNull
  public final ImageView ivLabelSecSubjectGif;

  @NonNull
  public final ConstraintLayout llSubjectImageHolder;

  @NonNull
  public final ConstraintLayout content100;

  @NonNull
  public final ConstraintLayout llContent75;

  /**
   * The only CardView field, typed as CardView so card-specific setters can be called without a
   * cast.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView quizImage75;

  @NonNull
  public final ImageView quizImage100;

  @NonNull
  public final ImageView ivContent148;

  @NonNull
  public final ImageView ivContent166;

  @NonNull
  public final ImageView quizImage145;

  @NonNull
  public final ImageView quizImage173;

  @NonNull
  public final ImageView quizImage200;

  @NonNull
  public final ImageView quizImage313;

  @NonNull
  public final ImageView ivLabelSecSubjectIndicator;

  @NonNull
  public final ImageView imgSecondaryCourseImage;

  @NonNull
  public final ImageView imgCourseImage;

  @NonNull
  public final ImageView imgTitle;

  /**
   * These LinearLayout containers are typed so callers can add or remove child views directly.
   */
  @NonNull
  public final LinearLayout linBadge;

  @NonNull
  public final LinearLayout llBottomLabelHolder;

  @NonNull
  public final LinearLayout labelHolder;

  @NonNull
  public final TextView tvClassTime;

  @NonNull
  public final TextView tvClassTopic;

  @NonNull
  public final TextView tvCenterLabel;

  @NonNull
  public final TextView tvContentInfo75;

  @NonNull
  public final TextView tvContentInfo145;

  @NonNull
  public final TextView tvContentInfo100;

  @NonNull
  public final TextView tvContentInfo173;

  @NonNull
  public final TextView tvContentNote313;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewLabel200;

  @NonNull
  public final TextView textViewLabel313;

  @NonNull
  public final TextView tvLabelSecSubText;

  @NonNull
  public final TextView tvLabelSecondary;

  @NonNull
  public final TextView tvSubjectTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtJoinResume;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtViewRecording;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Parameters come in the same order as the field declarations, and a subclass must pass each
   * view in its position; two views of the same type given in swapped order still compile but land
   * in each other's fields.
   */
  public BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContentNote, ImageView ivContent100, ImageView ivContent75, View line200,
      View line173, View line145, View line68, ConstraintLayout llContent145,
      ConstraintLayout llContent173, ConstraintLayout llContent200, ImageView ivLabelSecSubjectGif,
      ConstraintLayout llSubjectImageHolder, ConstraintLayout content100,
      ConstraintLayout llContent75, CardView cardView,
      ImageView quizImage75, ImageView quizImage100, ImageView ivContent148, ImageView ivContent166,
      ImageView quizImage145, ImageView quizImage173, ImageView quizImage200,
      ImageView quizImage313, ImageView ivLabelSecSubjectIndicator, ImageView imgSecondaryCourseImage,
      ImageView imgCourseImage, ImageView imgTitle, LinearLayout linBadge,
      LinearLayout llBottomLabelHolder, LinearLayout labelHolder, TextView tvClassTime,
      TextView tvClassTopic, TextView tvCenterLabel, TextView tvContentInfo75,
      TextView tvContentInfo145, TextView tvContentInfo100, TextView tvContentInfo173,
      TextView tvContentNote313, TextView textViewLabel, TextView textViewLabel200,
      TextView textViewLabel313, TextView tvLabelSecSubText, TextView tvLabelSecondary,
      TextView tvSubjectTitle, TextView tvSubTitle, TextView tvTitle, TextView txtJoinResume,
      TextView txtStatus, TextView txtViewRecording, TextView textView, TextView textView2,
      TextView textView3) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track. Java
    // requires the super call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given with no null check, so a subclass must pass real views for
    // the @NonNull contract to hold.
    this.ivContentNote = ivContentNote;
    this.ivContent100 = ivContent100;
    this.ivContent75 = ivContent75;
    this.line200 = line200;
    this.line173 = line173;
    this.line145 = line145;
    this.line68 = line68;
    this.llContent145 = llContent145;
    this.llContent173 = llContent173;
    this.llContent200 = llContent200;
    this.ivLabelSecSubjectGif = ivLabelSecSubjectGif;
    this.llSubjectImageHolder = llSubjectImageHolder;
    this.content100 = content100;
    this.llContent75 = llContent75;
    this.cardView = cardView;
    this.quizImage75 = quizImage75;
    this.quizImage100 = quizImage100;
    this.ivContent148 = ivContent148;
    this.ivContent166 = ivContent166;
    this.quizImage145 = quizImage145;
    this.quizImage173 = quizImage173;
    this.quizImage200 = quizImage200;
    this.quizImage313 = quizImage313;
    this.ivLabelSecSubjectIndicator = ivLabelSecSubjectIndicator;
    this.imgSecondaryCourseImage = imgSecondaryCourseImage;
    this.imgCourseImage = imgCourseImage;
    this.imgTitle = imgTitle;
    this.linBadge = linBadge;
    this.llBottomLabelHolder = llBottomLabelHolder;
    this.labelHolder = labelHolder;
    this.tvClassTime = tvClassTime;
    this.tvClassTopic = tvClassTopic;
    this.tvCenterLabel = tvCenterLabel;
    this.tvContentInfo75 = tvContentInfo75;
    this.tvContentInfo145 = tvContentInfo145;
    this.tvContentInfo100 = tvContentInfo100;
    this.tvContentInfo173 = tvContentInfo173;
    this.tvContentNote313 = tvContentNote313;
    this.textViewLabel = textViewLabel;
    this.textViewLabel200 = textViewLabel200;
    this.textViewLabel313 = textViewLabel313;
    this.tvLabelSecSubText = tvLabelSecSubText;
    this.tvLabelSecondary = tvLabelSecondary;
    this.tvSubjectTitle = tvSubjectTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.txtJoinResume = txtJoinResume;
    this.txtStatus = txtStatus;
    this.txtViewRecording = txtViewRecording;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }
}
