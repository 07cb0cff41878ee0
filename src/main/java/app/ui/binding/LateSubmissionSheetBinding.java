/*
 * Binds the late-submission bottom sheet: a LinearLayout root with a header container, a cancel
 * button and two text views. inflate creates the tree from the sheet layout and passes its root to
 * bind. bind resolves each child by id and throws, naming the first one missing. The ids come from
 * two different generated R classes, so each view must exist in the layout under the id from the
 * class used for its lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.april2019.raksha.R;

public final class LateSubmissionSheetBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootView;

    /**
     * Found by ll_header in the R class imported at the top of the file.
     */
    public final LinearLayout headerLayout;

    /**
     * Declared as Button, so the view under tv_cancel must be a Button or a subclass; otherwise
     * the assignment in bind throws ClassCastException.
     */
    public final Button cancelButton;

    public final TextView emblemText;

    public final TextView optionHeaderText;

    public LateSubmissionSheetBinding(LinearLayout rootView, LinearLayout headerLayout,
                                      Button cancelButton, TextView emblemText, TextView optionHeaderText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.cancelButton = cancelButton;
        this.emblemText = emblemText;
        this.optionHeaderText = optionHeaderText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    public static LateSubmissionSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static LateSubmissionSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // The layout is taken from the fully qualified R class, not the one imported at the top;
        // attachToRoot stays false so that bind gets the sheet's own root.
        View root = inflater.inflate(co.valmera.app.R.layout.layout_bottom_sheet_late_submission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static LateSubmissionSheetBinding bind(View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            id = R.id.ll_header;
            LinearLayout headerLayout = rootView.findViewById(id);
            if (headerLayout != null) {
                id = co.valmera.app.R.id.tv_cancel;
                Button cancelButton = rootView.findViewById(id);
                if (cancelButton != null) {
                    id = R.id.tvEmblem;
                    TextView emblemText = rootView.findViewById(id);
                    if (emblemText != null) {
                        id = co.valmera.app.R.id.tv_option_header;
                        TextView optionHeaderText = rootView.findViewById(id);
                        if (optionHeaderText != null) {
                            // The root must be a LinearLayout, or this cast throws after every
                            // child was found.
                            return new LateSubmissionSheetBinding((LinearLayout) rootView,
                                    headerLayout, cancelButton, emblemText, optionHeaderText);
                        }
                        // Reached only when tv_option_header is absent; earlier misses skip past
                        // the nested ifs with id still naming the view that failed.
                        break missingId;
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
