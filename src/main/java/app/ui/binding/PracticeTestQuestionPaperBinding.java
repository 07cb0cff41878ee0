/*
 * Gathers typed references to a form layout: add and done controls, an enabled and a disabled
 * add-files panel, show and hide buttons, three EditText inputs with their error texts, an
 * attachment list, labels and a separator. inflate builds the layout without attaching it and
 * passes the new root to bind, and bind can also be called directly on an inflated root. bind
 * checks every child id in a fixed order and builds the binding only if all were found; otherwise
 * it throws naming the first missing one. The root must be a ConstraintLayout, because bind casts
 * it to that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class PracticeTestQuestionPaperBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout passed to bind and returned by getRoot. There is no separate
   * parentLayout field here, unlike the other two ViewBinding classes.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the add_button view may be a TextView or any subclass of it, such
   * as Button.
   */
  @NonNull
  public final TextView addButton;

  @NonNull
  public final ConstraintLayout addFilesLayout;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ConstraintLayout docsListContainer;

  /**
   * The hide and show buttons are looked up separately, so both must be present in the layout for
   * bind to succeed.
   */
  @NonNull
  public final ImageView collapsingHideButton;

  @NonNull
  public final ImageView collapsingShowButton;

  @NonNull
  public final TextView correctMarksError;

  /**
   * disableAddButton and disableAddFilesLayout have their own ids, separate from addButton and
   * addFilesLayout, so both pairs must exist in the layout.
   */
  @NonNull
  public final TextView disableAddButton;

  @NonNull
  public final ConstraintLayout disableAddFilesLayout;

  /**
   * The three EditText fields only reference their views. This binding neither reads nor writes
   * their text.
   */
  @NonNull
  public final EditText correctMarksInput;

  @NonNull
  public final EditText inCorrectMarksInput;

  @NonNull
  public final LinearLayout doneButtonLayout;

  @NonNull
  public final LinearLayout correctMarksLayout;

  @NonNull
  public final LinearLayout inCorrectMarksLayout;

  @NonNull
  public final LinearLayout maxMarksLayout;

  @NonNull
  public final LinearLayout noOfQuestionsLayout;

  @NonNull
  public final EditText noOfQuestionsInput;

  @NonNull
  public final TextView noQuestionsError;

  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final AppCompatTextView correctMarksLabel;

  @NonNull
  public final AppCompatTextView headingFileCount;

  @NonNull
  public final AppCompatTextView inCorrectMarksLabel;

  @NonNull
  public final AppCompatTextView markingSchemeLabel;

  @NonNull
  public final AppCompatTextView maxMarksLabel;

  @NonNull
  public final AppCompatTextView noOfQuestionsLabel;

  @NonNull
  public final TextView setMaxMarksLabel;

  @NonNull
  public final AppCompatTextView userHintMessage;

  /**
   * Typed as a plain View, so a view of any type with the viewSeparator id passes the check.
   */
  @NonNull
  public final View separator;

  /**
   * Stores the references without checking them. Presence and type are enforced only when the
   * binding is built through bind.
   */
  public PracticeTestQuestionPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addButton, @NonNull ConstraintLayout addFilesLayout,
      @NonNull TextView doneButton, @NonNull ConstraintLayout docsListContainer,
      @NonNull ImageView collapsingHideButton, @NonNull ImageView collapsingShowButton,
      @NonNull TextView correctMarksError, @NonNull TextView disableAddButton,
      @NonNull ConstraintLayout disableAddFilesLayout, @NonNull EditText correctMarksInput,
      @NonNull EditText inCorrectMarksInput, @NonNull LinearLayout doneButtonLayout,
      @NonNull LinearLayout correctMarksLayout, @NonNull LinearLayout inCorrectMarksLayout,
      @NonNull LinearLayout maxMarksLayout, @NonNull LinearLayout noOfQuestionsLayout,
      @NonNull EditText noOfQuestionsInput, @NonNull TextView noQuestionsError,
      @NonNull RecyclerView attachmentList, @NonNull AppCompatTextView correctMarksLabel,
      @NonNull AppCompatTextView headingFileCount, @NonNull AppCompatTextView inCorrectMarksLabel,
      @NonNull AppCompatTextView markingSchemeLabel, @NonNull AppCompatTextView maxMarksLabel,
      @NonNull AppCompatTextView noOfQuestionsLabel, @NonNull TextView setMaxMarksLabel,
      @NonNull AppCompatTextView userHintMessage, @NonNull View separator) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addFilesLayout = addFilesLayout;
    this.doneButton = doneButton;
    this.docsListContainer = docsListContainer;
    this.collapsingHideButton = collapsingHideButton;
    this.collapsingShowButton = collapsingShowButton;
    this.correctMarksError = correctMarksError;
    this.disableAddButton = disableAddButton;
    this.disableAddFilesLayout = disableAddFilesLayout;
    this.correctMarksInput = correctMarksInput;
    this.inCorrectMarksInput = inCorrectMarksInput;
    this.doneButtonLayout = doneButtonLayout;
    this.correctMarksLayout = correctMarksLayout;
    this.inCorrectMarksLayout = inCorrectMarksLayout;
    this.maxMarksLayout = maxMarksLayout;
    this.noOfQuestionsLayout = noOfQuestionsLayout;
    this.noOfQuestionsInput = noOfQuestionsInput;
    this.noQuestionsError = noQuestionsError;
    this.attachmentList = attachmentList;
    this.correctMarksLabel = correctMarksLabel;
    this.headingFileCount = headingFileCount;
    this.inCorrectMarksLabel = inCorrectMarksLabel;
    this.markingSchemeLabel = markingSchemeLabel;
    this.maxMarksLabel = maxMarksLabel;
    this.noOfQuestionsLabel = noOfQuestionsLabel;
    this.setMaxMarksLabel = setMaxMarksLabel;
    this.userHintMessage = userHintMessage;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeTestQuestionPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root rather than the parent, and bind needs
    // that root to look up the children.
    View root = inflater.inflate(R.layout.fragment_practice_test_question_paper, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the new root is added as the parent's last child.
      parent.addView(root);
    }
    // Validates the fresh layout at once, so a missing id fails here rather than at first use of a
    // field.
    return bind(root);
  }

  @NonNull
  public static PracticeTestQuestionPaperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if every view through collapsingButtonShow is present but correctMarksError is
    // missing, the seventh check breaks out with id holding that value, and the message ends in
    // id/correctMarksError. Later views such as etCorrectMarks are never looked up.
    missingId: {
      id = R.id.add_button;
      // findViewById is generic, so the result is cast to the declared type. A view with this id
      // that is not a TextView throws ClassCastException before the null check runs.
      TextView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addFiles;
      ConstraintLayout addFilesLayout = rootView.findViewById(id);
      if (addFilesLayout == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.b_done;
      TextView doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.clDocsListContainer;
      ConstraintLayout docsListContainer = rootView.findViewById(id);
      if (docsListContainer == null) {
        break missingId;
      }

      id = R.id.collapsingButtonHide;
      ImageView collapsingHideButton = rootView.findViewById(id);
      if (collapsingHideButton == null) {
        break missingId;
      }

      id = R.id.collapsingButtonShow;
      ImageView collapsingShowButton = rootView.findViewById(id);
      if (collapsingShowButton == null) {
        break missingId;
      }

      id = R.id.correctMarksError;
      TextView correctMarksError = rootView.findViewById(id);
      if (correctMarksError == null) {
        break missingId;
      }

      id = R.id.disable_add_button;
      TextView disableAddButton = rootView.findViewById(id);
      if (disableAddButton == null) {
        break missingId;
      }

      // This lookup uses the disabled panel's own id. Finding addFiles earlier does not satisfy
      // it.
      id = R.id.disableAddFiles;
      ConstraintLayout disableAddFilesLayout = rootView.findViewById(id);
      if (disableAddFilesLayout == null) {
        break missingId;
      }

      id = R.id.etCorrectMarks;
      EditText correctMarksInput = rootView.findViewById(id);
      if (correctMarksInput == null) {
        break missingId;
      }

      id = R.id.etInCorrectMarks;
      EditText inCorrectMarksInput = rootView.findViewById(id);
      if (inCorrectMarksInput == null) {
        break missingId;
      }

      id = R.id.llBtnDone;
      LinearLayout doneButtonLayout = rootView.findViewById(id);
      if (doneButtonLayout == null) {
        break missingId;
      }

      id = R.id.llCorrectMarks;
      LinearLayout correctMarksLayout = rootView.findViewById(id);
      if (correctMarksLayout == null) {
        break missingId;
      }

      id = R.id.llInCorrectMarks;
      LinearLayout inCorrectMarksLayout = rootView.findViewById(id);
      if (inCorrectMarksLayout == null) {
        break missingId;
      }

      id = R.id.llMaxMarks;
      LinearLayout maxMarksLayout = rootView.findViewById(id);
      if (maxMarksLayout == null) {
        break missingId;
      }

      id = R.id.llNoOfQuestions;
      LinearLayout noOfQuestionsLayout = rootView.findViewById(id);
      if (noOfQuestionsLayout == null) {
        break missingId;
      }

      // The question-count input is looked up by noOfQue and its error text by noQueError, and
      // each is checked on its own.
      id = R.id.noOfQue;
      EditText noOfQuestionsInput = rootView.findViewById(id);
      if (noOfQuestionsInput == null) {
        break missingId;
      }

      id = R.id.noQueError;
      TextView noQuestionsError = rootView.findViewById(id);
      if (noQuestionsError == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.rvAttachmentList;
      // The list is stored exactly as found. This binding sets neither an adapter nor a layout
      // manager on it.
      RecyclerView attachmentList = rootView.findViewById(id);
      if (attachmentList == null) {
        break missingId;
      }

      id = R.id.tvCorrectMarks;
      AppCompatTextView correctMarksLabel = rootView.findViewById(id);
      if (correctMarksLabel == null) {
        break missingId;
      }

      id = R.id.tvHeadingFileCount;
      AppCompatTextView headingFileCount = rootView.findViewById(id);
      if (headingFileCount == null) {
        break missingId;
      }

      id = R.id.tvInCorrectMarks;
      AppCompatTextView inCorrectMarksLabel = rootView.findViewById(id);
      if (inCorrectMarksLabel == null) {
        break missingId;
      }

      id = R.id.tvMarkingScheme;
      AppCompatTextView markingSchemeLabel = rootView.findViewById(id);
      if (markingSchemeLabel == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tvMaxMarks;
      AppCompatTextView maxMarksLabel = rootView.findViewById(id);
      if (maxMarksLabel == null) {
        break missingId;
      }

      id = R.id.tvNoOfQuestions;
      AppCompatTextView noOfQuestionsLabel = rootView.findViewById(id);
      if (noOfQuestionsLabel == null) {
        break missingId;
      }

      id = R.id.tvSetMaxMarks;
      TextView setMaxMarksLabel = rootView.findViewById(id);
      if (setMaxMarksLabel == null) {
        break missingId;
      }

      id = co.april2019.raksha.R.id.tvUserHintMessage;
      AppCompatTextView userHintMessage = rootView.findViewById(id);
      if (userHintMessage == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Any view with this id is accepted, because the variable is typed as View.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException even when every child is present, not with the
      // missing-view message.
      return new PracticeTestQuestionPaperBinding((ConstraintLayout) rootView, addButton,
          addFilesLayout, doneButton, docsListContainer, collapsingHideButton, collapsingShowButton,
          correctMarksError, disableAddButton, disableAddFilesLayout, correctMarksInput,
          inCorrectMarksInput, doneButtonLayout, correctMarksLayout, inCorrectMarksLayout,
          maxMarksLayout, noOfQuestionsLayout, noOfQuestionsInput, noQuestionsError,
          attachmentList, correctMarksLabel, headingFileCount, inCorrectMarksLabel,
          markingSchemeLabel, maxMarksLabel, noOfQuestionsLabel, setMaxMarksLabel,
          userHintMessage, separator);
    }
    // Turns the id left by the failed lookup into its full resource name, of the form
    // package:type/entry. An id unknown to these resources raises Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
