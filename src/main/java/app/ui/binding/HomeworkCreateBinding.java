/*
 * Binds the homework-creation screen. inflate builds the layout and passes its root to bind, which
 * resolves twenty-one required child views one by one and wraps them, together with the
 * RelativeLayout root, in a binding of final fields. The lookups form a nested chain, so one
 * missing view stops the search. bind then throws a NullPointerException naming that view instead
 * of returning a partly filled binding. Callers then reach each control through the public fields:
 * the topic and notes inputs, the SMS and late-submission check boxes and the three attachment
 * lists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class HomeworkCreateBinding implements ViewBinding {
    public final LinearLayout attachLayout;
    public final RecyclerView audioAttachmentsList;
    public final TextView changeDeadlineText;
    public final RecyclerView docsAttachmentsList;
    public final LinearLayout dateTimeLayout;
    public final ImageView addRecipientIcon;
    public final Button doneButton;
    public final LinearLayout doneButtonLayout;
    public final CheckBox lateSubmissionCheckBox;
    public final TextView lateSubmissionText;
    public final EditText notesEditText;
    public final RecyclerView photosAttachmentsList;
    public final RelativeLayout rootView;
    public final ImageView infoLateIcon;
    public final CheckBox sendSmsDeadlineCheckBox;
    public final TextView sendSmsDeadlineText;
    public final CheckBox sendSmsHomeworkCheckBox;
    public final TextView sendSmsHomeworkText;
    public final TextView selectedText;
    public final TextView submissionDateTimeText;
    public final LinearLayout studentsLayout;
    public final EditText topicEditText;

    /**
     * Parameters are grouped by type, not by field order: one Button, three CheckBoxes, two
     * EditTexts, two ImageViews, four LinearLayouts, three RecyclerViews and six TextViews. Within
     * each group, bind passes views sorted by their ID names. Any swap inside a group still
     * compiles. For example, exchanging checkBox2 and checkBox3 would leave
     * sendSmsDeadlineCheckBox pointing at the homework SMS box.
     */
    public HomeworkCreateBinding(RelativeLayout relativeLayout, Button button, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, EditText editText, EditText editText2, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = relativeLayout;
        this.doneButton = button;
        this.lateSubmissionCheckBox = checkBox;
        this.sendSmsDeadlineCheckBox = checkBox2;
        this.sendSmsHomeworkCheckBox = checkBox3;
        this.notesEditText = editText;
        this.topicEditText = editText2;
        this.addRecipientIcon = imageView;
        this.infoLateIcon = imageView2;
        this.attachLayout = linearLayout;
        this.doneButtonLayout = linearLayout2;
        this.dateTimeLayout = linearLayout3;
        this.studentsLayout = linearLayout4;
        this.audioAttachmentsList = recyclerView;
        this.docsAttachmentsList = recyclerView2;
        this.photosAttachmentsList = recyclerView3;
        this.changeDeadlineText = textView;
        this.lateSubmissionText = textView2;
        this.selectedText = textView3;
        this.sendSmsDeadlineText = textView4;
        this.sendSmsHomeworkText = textView5;
        this.submissionDateTimeText = textView6;
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that was given to the constructor, typed so callers need
        // no cast.
        return this.rootView;
    }

    public static HomeworkCreateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the real parent with attachToRoot false lets the inflater give the root layout
        // params suited to that parent. The inflater then returns the layout's own root rather
        // than the parent, which is what bind must receive.
        View inflate = layoutInflater.inflate(co.valmera.app.R.layout.fragment_homework_create, viewGroup, false);
        // When this flag is true, viewGroup must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Views are resolved in a fixed order and id is updated before each lookup, so when one is
     * missing the exception reports the first absent ID. IDs come from two R classes, so each must
     * resolve in the merged resources.
     */
    public static HomeworkCreateBinding bind(View view) {
        // findViewById searches the root and all its descendants, so a required view may sit at
        // any depth in the layout. Only one view is returned per ID.
        int id = R.id.b_done;
        // Each cast assumes the view under that ID has the declared type. A different widget type
        // fails with ClassCastException here, rather than with the missing-view message at the
        // end.
        Button button = (Button) view.findViewById(R.id.b_done);
        if (button != null) {
            id = co.valmera.app.R.id.cb_late_submission;
            CheckBox checkBox = (CheckBox) view.findViewById(co.valmera.app.R.id.cb_late_submission);
            if (checkBox != null) {
                id = co.valmera.app.R.id.cb_send_sms_deadline;
                CheckBox checkBox2 = (CheckBox) view.findViewById(co.valmera.app.R.id.cb_send_sms_deadline);
                if (checkBox2 != null) {
                    id = co.valmera.app.R.id.cb_send_sms_homework;
                    CheckBox checkBox3 = (CheckBox) view.findViewById(co.valmera.app.R.id.cb_send_sms_homework);
                    if (checkBox3 != null) {
                        id = co.valmera.app.R.id.et_notes;
                        EditText editText = (EditText) view.findViewById(co.valmera.app.R.id.et_notes);
                        if (editText != null) {
                            id = co.valmera.app.R.id.et_topic;
                            EditText editText2 = (EditText) view.findViewById(co.valmera.app.R.id.et_topic);
                            if (editText2 != null) {
                                id = R.id.iv_add_recipient;
                                // The add-recipient and late-info icons are both required. A
                                // layout without either one makes bind throw, even though the
                                // views are only icons.
                                ImageView imageView = (ImageView) view.findViewById(R.id.iv_add_recipient);
                                if (imageView != null) {
                                    id = co.valmera.app.R.id.iv_info_late;
                                    ImageView imageView2 = (ImageView) view.findViewById(co.valmera.app.R.id.iv_info_late);
                                    if (imageView2 != null) {
                                        id = R.id.ll_attach;
                                        // The four LinearLayouts are found in the order attach,
                                        // done-button, date-time, students. The constructor maps
                                        // them to attachLayout, doneButtonLayout, dateTimeLayout
                                        // and studentsLayout, so both places must change together.
                                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_attach);
                                        if (linearLayout != null) {
                                            id = R.id.ll_btn_done;
                                            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_btn_done);
                                            if (linearLayout2 != null) {
                                                id = co.valmera.app.R.id.ll_date_time;
                                                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(co.valmera.app.R.id.ll_date_time);
                                                if (linearLayout3 != null) {
                                                    id = co.valmera.app.R.id.ll_students;
                                                    LinearLayout linearLayout4 = (LinearLayout) view.findViewById(co.valmera.app.R.id.ll_students);
                                                    if (linearLayout4 != null) {
                                                        id = R.id.rv_attachments_audio;
                                                        // The three attachment lists are found in the order
                                                        // audio, docs, photos and passed as recyclerView to
                                                        // recyclerView3. The constructor maps them to
                                                        // audioAttachmentsList, docsAttachmentsList and
                                                        // photosAttachmentsList, so reordering one side
                                                        // without the other swaps which list shows which
                                                        // attachments.
                                                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_attachments_audio);
                                                        if (recyclerView != null) {
                                                            id = R.id.rv_attachments_docs;
                                                            RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.rv_attachments_docs);
                                                            if (recyclerView2 != null) {
                                                                id = R.id.rv_attachments_photos;
                                                                RecyclerView recyclerView3 = (RecyclerView) view.findViewById(R.id.rv_attachments_photos);
                                                                if (recyclerView3 != null) {
                                                                    id = co.valmera.app.R.id.tv_change_deadline;
                                                                    // Six TextViews follow. Their variables, textView to
                                                                    // textView6, are read by the constructor in that
                                                                    // order, which maps them to changeDeadlineText,
                                                                    // lateSubmissionText, selectedText,
                                                                    // sendSmsDeadlineText, sendSmsHomeworkText and
                                                                    // submissionDateTimeText.
                                                                    TextView textView = (TextView) view.findViewById(co.valmera.app.R.id.tv_change_deadline);
                                                                    if (textView != null) {
                                                                        id = co.valmera.app.R.id.tv_late_submission;
                                                                        TextView textView2 = (TextView) view.findViewById(co.valmera.app.R.id.tv_late_submission);
                                                                        if (textView2 != null) {
                                                                            id = co.valmera.app.R.id.tv_selected;
                                                                            TextView textView3 = (TextView) view.findViewById(co.valmera.app.R.id.tv_selected);
                                                                            if (textView3 != null) {
                                                                                id = co.valmera.app.R.id.tv_send_sms_deadline;
                                                                                TextView textView4 = (TextView) view.findViewById(co.valmera.app.R.id.tv_send_sms_deadline);
                                                                                if (textView4 != null) {
                                                                                    id = co.valmera.app.R.id.tv_send_sms_homework;
                                                                                    TextView textView5 = (TextView) view.findViewById(co.valmera.app.R.id.tv_send_sms_homework);
                                                                                    if (textView5 != null) {
                                                                                        id = co.valmera.app.R.id.tv_submission_date_time;
                                                                                        TextView textView6 = (TextView) view.findViewById(co.valmera.app.R.id.tv_submission_date_time);
                                                                                        if (textView6 != null) {
                                                                                            // Reached only when all twenty-one lookups
                                                                                            // succeeded. The root cast requires the layout's top
                                                                                            // view to be a RelativeLayout.
                                                                                            return new HomeworkCreateBinding((RelativeLayout) view, button, checkBox, checkBox2, checkBox3, editText, editText2, imageView, imageView2, linearLayout, linearLayout2, linearLayout3, linearLayout4, recyclerView, recyclerView2, recyclerView3, textView, textView2, textView3, textView4, textView5, textView6);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some findViewById returned null; the message carries the resource name
        // of the ID in id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
