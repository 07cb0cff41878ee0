/*
 * Wraps a bottom-sheet layout with two call-to-action rows, an icon and two text lines. inflate
 * creates the layout and hands it to bind. bind looks up each of the seven child views by id and
 * builds the holder, or throws naming the first one it could not find. The constructor only stores
 * references, so a caller that skips bind must supply the views itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class AddStudentSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout ctaButton1;

    public final ConstraintLayout ctaButton2;

    public final TextView cta1Text;

    public final TextView cta2Text;

    public final ImageView icon;

    public final TextView firstText;

    public final TextView secondText;

    public AddStudentSheetBinding(
            ConstraintLayout rootView,
            ConstraintLayout ctaButton1,
            ConstraintLayout ctaButton2,
            TextView cta1Text,
            TextView cta2Text,
            ImageView icon,
            TextView firstText,
            TextView secondText) {
        this.rootView = rootView;
        this.ctaButton1 = ctaButton1;
        this.ctaButton2 = ctaButton2;
        this.cta1Text = cta1Text;
        this.cta2Text = cta2Text;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AddStudentSheetBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the new view rather than
        // parent, and bind needs that view as its root; parent still provides layout parameters.
        // Attaching is then done by hand, so a true flag with a null parent fails at addView.
        View view = inflater.inflate(R.layout.fragment_add_student_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AddStudentSheetBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so a null result breaks out with id naming that
        // view. For example, if iv_1 is absent, the first four lookups succeed, the fifth breaks
        // out and the exception names iv_1. The two text views after it are never searched.
        missingId: {
            id = R.id.btn_cta1;
            ConstraintLayout ctaButton1 = rootView.findViewById(id);
            if (ctaButton1 == null) {
                break missingId;
            }

            id = R.id.btn_cta2;
            ConstraintLayout ctaButton2 = rootView.findViewById(id);
            if (ctaButton2 == null) {
                break missingId;
            }

            id = R.id.cta1Text;
            TextView cta1Text = rootView.findViewById(id);
            if (cta1Text == null) {
                break missingId;
            }

            id = R.id.cta2Text;
            TextView cta2Text = rootView.findViewById(id);
            if (cta2Text == null) {
                break missingId;
            }

            id = R.id.iv_1;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = co.april2019.raksha.R.id.tv_1;
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here even when every child was found.
            return new AddStudentSheetBinding(
                    (ConstraintLayout) rootView,
                    ctaButton1,
                    ctaButton2,
                    cta1Text,
                    cta2Text,
                    icon,
                    firstText,
                    secondText);
        }

        // Reached when a required child view is missing
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
