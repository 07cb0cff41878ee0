/*
 * Binds a form input row made of a value text, a heading and a divider line. inflate builds the
 * row and passes it to bind. bind looks up the three children and throws naming the first missing
 * one; otherwise it wraps them together with the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class FormFieldBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView valueText;

    public final TextView headingText;

    public final View divider;

    public FormFieldBinding(
            ConstraintLayout rootView,
            TextView valueText,
            TextView headingText,
            View divider) {
        this.rootView = rootView;
        this.valueText = valueText;
        this.headingText = headingText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FormFieldBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false, inflate returns the row itself rather than parent, which is
        // what bind must receive. Adding the row to parent happens only when the caller asks for
        // it.
        View view = inflater.inflate(R.layout.item_template_form_input_field, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FormFieldBinding bind(View rootView) {
        int id;
        // The lookup order is value, heading, divider. If hr_1 is absent, both texts are found, id
        // ends as hr_1 and the exception reports that name.
        missingId: {
            id = R.id.et_field_value;
            TextView valueText = rootView.findViewById(id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.fieldHeading;
            TextView headingText = rootView.findViewById(id);
            if (headingText == null) {
                break missingId;
            }

            id = R.id.hr_1;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            return new FormFieldBinding(
                    (ConstraintLayout) rootView,
                    valueText,
                    headingText,
                    divider);
        }

        // Reached when a required child view is missing
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
