/*
 * Holds typed references to the views of one screen layout: a toolbar, header and footer texts, a
 * count text, a list, a divider, a background layout and a button. Both inflate forms end in bind,
 * which looks up eight required children in order and constructs the binding only when all are
 * present. The first missing child stops bind with an exception naming its ID. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class StudentErrorListInfoBinding implements ViewBinding {

    /** @NonNull */
    public final ConstraintLayout root;

    /** @NonNull */
    public final Button addStudentButton;

    /** @NonNull */
    public final View divider;

    /** @NonNull */
    public final TextView errorCount;

    /** @NonNull */
    public final TextView footerDescription;

    /** @NonNull */
    public final AppCompatTextView headerText;

    /** @NonNull */
    public final LinearLayout backgroundLayout;

    /** @NonNull */
    public final RecyclerView errorList;

    /** @NonNull */
    public final Toolbar toolbar;

    /**
     * Assigns the references as given, without checks; only bind verifies that each view exists.
     */
    public StudentErrorListInfoBinding(@NonNull ConstraintLayout root, @NonNull Button addStudentButton,
            @NonNull View divider, @NonNull TextView errorCount, @NonNull TextView footerDescription,
            @NonNull AppCompatTextView headerText, @NonNull LinearLayout backgroundLayout,
            @NonNull RecyclerView errorList, @NonNull Toolbar toolbar) {
        this.root = root;
        this.addStudentButton = addStudentButton;
        this.divider = divider;
        this.errorCount = errorCount;
        this.footerDescription = footerDescription;
        this.headerText = headerText;
        this.backgroundLayout = backgroundLayout;
        this.errorList = errorList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the top view gets no layout params from the
     * XML, since there is no parent to build them against.
     */
    @NonNull
    public static StudentErrorListInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudentErrorListInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_student_error_list_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudentErrorListInfoBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out with id set to that lookup, skipping the constructor.
        missingId: {
            id = R.id.btnAddStudent;
            Button addStudentButton = rootView.findViewById(id);
            if (addStudentButton == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.errorCount;
            TextView errorCount = rootView.findViewById(id);
            if (errorCount == null) {
                break missingId;
            }

            id = R.id.footerDescription;
            TextView footerDescription = rootView.findViewById(id);
            if (footerDescription == null) {
                break missingId;
            }

            id = R.id.headerText;
            AppCompatTextView headerText = rootView.findViewById(id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.layoutForBackground;
            LinearLayout backgroundLayout = rootView.findViewById(id);
            if (backgroundLayout == null) {
                break missingId;
            }

            id = R.id.rvStudentErrorList;
            RecyclerView errorList = rootView.findViewById(id);
            if (errorList == null) {
                break missingId;
            }

            // The toolbar ID comes from another package's R class; the lookup succeeds only if the
            // layout holds a view with that ID.
            id = co.april2019.raksha.R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all eight lookups have passed.
            return new StudentErrorListInfoBinding((ConstraintLayout) rootView, addStudentButton,
                    divider, errorCount, footerDescription, headerText, backgroundLayout, errorList,
                    toolbar);
        }
        // Builds the message from the package:type/name of the first ID not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
