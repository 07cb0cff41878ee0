/*
 * Binds a header layout whose top view is a LinearLayout holding a button and a plain view. There
 * is no inflate method here, so callers inflate the layout themselves and pass its top view to
 * bind. bind checks both children by ID and fails with the missing ID's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class TestHeaderBinding implements ViewBinding {

    /** @NonNull */
    public final LinearLayout root;

    /** @NonNull */
    public final Button addTestButton;

    /** @NonNull */
    public final View dummyView;

    /** @NonNull */
    public final LinearLayout container;

    public TestHeaderBinding(@NonNull LinearLayout root, @NonNull Button addTestButton,
            @NonNull View dummyView, @NonNull LinearLayout container) {
        this.root = root;
        this.addTestButton = addTestButton;
        this.dummyView = dummyView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TestHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button_add_test_header;
            Button addTestButton = rootView.findViewById(id);
            if (addTestButton == null) {
                break missingId;
            }

            id = R.id.dummy_view;
            View dummyView = rootView.findViewById(id);
            if (dummyView == null) {
                break missingId;
            }

            // container is rootView itself, so root and container are one object. The cast throws
            // ClassCastException if rootView is not a LinearLayout, and it runs only after both
            // lookups pass.
            LinearLayout container = (LinearLayout) rootView;

            return new TestHeaderBinding((LinearLayout) rootView, addTestButton, dummyView,
                    container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
