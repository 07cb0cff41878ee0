/*
 * Binds the student feedback layout, a LinearLayout root with nine children: a done button, a
 * feedback text field, a close icon, a RelativeLayout, a LinearLayout, a RatingBar and three text
 * views. inflate builds the tree detached, adds it to the parent only on request, then passes it
 * to bind. bind fetches the nine children by id, one after another. It either returns the filled
 * binding or throws a NullPointerException naming the first id it did not find. All fields are
 * final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class StudentFeedbackBinding implements ViewBinding {
    /**
     * The view at b_done must be an AppCompatButton or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    public final AppCompatButton bDone;
    public final EditText etFeedback;
    public final ImageView ivClose;
    /**
     * Typed as RelativeLayout, so the view at ll_feedback_doubt must be one.
     */
    public final RelativeLayout llFeedbackDoubt;
    public final LinearLayout llMain;
    public final RatingBar ratingBar;
    /**
     * The view passed to bind, cast to LinearLayout once all children are found.
     */
    public final LinearLayout rootView;
    public final TextView tvDoubt;
    public final TextView tvOverviewTitle;
    public final TextView tvTopic;
    
    public StudentFeedbackBinding(final LinearLayout rootView, final AppCompatButton bDone, final EditText etFeedback, final ImageView ivClose, final RelativeLayout llFeedbackDoubt, final LinearLayout llMain, final RatingBar ratingBar, final TextView tvDoubt, final TextView tvOverviewTitle, final TextView tvTopic) {
        this.rootView = rootView;
        this.bDone = bDone;
        this.etFeedback = etFeedback;
        this.ivClose = ivClose;
        this.llFeedbackDoubt = llFeedbackDoubt;
        this.llMain = llMain;
        this.ratingBar = ratingBar;
        this.tvDoubt = tvDoubt;
        this.tvOverviewTitle = tvOverviewTitle;
        this.tvTopic = tvTopic;
    }
    
    /**
     * Lookups follow the constructor's parameter order. For example, with both et_feedback and
     * rating_bar absent, the message names et_feedback because it is checked first and stops the
     * chain.
     */
    public static StudentFeedbackBinding bind(final View view) {
        // id of the view looked up last, reported when that view is missing
        int missingId = R.id.b_done;
        final AppCompatButton appCompatButton = view.findViewById(R.id.b_done);
        if (appCompatButton != null) {
            missingId = R.id.et_feedback;
            final EditText editText = view.findViewById(R.id.et_feedback);
            if (editText != null) {
                missingId = R.id.iv_close;
                final ImageView imageView = view.findViewById(R.id.iv_close);
                if (imageView != null) {
                    missingId = co.valmera.app.R.id.ll_feedback_doubt;
                    final RelativeLayout relativeLayout = view.findViewById(co.valmera.app.R.id.ll_feedback_doubt);
                    if (relativeLayout != null) {
                        missingId = co.valmera.app.R.id.ll_main;
                        final LinearLayout linearLayout = view.findViewById(co.valmera.app.R.id.ll_main);
                        if (linearLayout != null) {
                            missingId = co.valmera.app.R.id.rating_bar;
                            final RatingBar ratingBar = view.findViewById(co.valmera.app.R.id.rating_bar);
                            if (ratingBar != null) {
                                missingId = co.valmera.app.R.id.tv_doubt;
                                final TextView textView = view.findViewById(co.valmera.app.R.id.tv_doubt);
                                if (textView != null) {
                                    missingId = co.valmera.app.R.id.tv_overview_title;
                                    final TextView textView2 = view.findViewById(co.valmera.app.R.id.tv_overview_title);
                                    if (textView2 != null) {
                                        missingId = co.valmera.app.R.id.tv_topic;
                                        final TextView textView3 = view.findViewById(co.valmera.app.R.id.tv_topic);
                                        if (textView3 != null) {
                                            // Reached only when all nine lookups returned non-null
                                            // views.
                                            return new StudentFeedbackBinding((LinearLayout)view, appCompatButton, editText, imageView, relativeLayout, linearLayout, ratingBar, textView, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    public static StudentFeedbackBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflates with attachToRoot false, so that the view can be attached below only when attachToParent is
        // set; viewGroup still supplies layout params.
        final View inflate = layoutInflater.inflate(co.valmera.app.R.layout.layout_student_feedback, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public LinearLayout getRoot() {
        // Returns the root cast in bind.
        return this.rootView;
    }
}
