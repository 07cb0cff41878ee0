/*
 * Wraps an included layout whose top view is a LinearLayout holding one text view. bind casts the
 * given view, finds that text view by ID, and builds the binding, throwing with the ID's name if
 * the text view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NoConnectionBinding implements ViewBinding {

    /** @NonNull */
    public final LinearLayout root;

    /** @NonNull */
    public final LinearLayout layout;

    /** @NonNull */
    public final TextView connectionMessage;

    public NoConnectionBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout, @NonNull TextView connectionMessage) {
        this.root = root;
        this.layout = layout;
        this.connectionMessage = connectionMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoConnectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // layout is rootView itself, so root and layout are one object. The cast throws
            // ClassCastException before any lookup if the view is not a LinearLayout.
            LinearLayout layout = (LinearLayout) rootView;

            id = co.april2019.raksha.R.id.tv_no_connection_msg;
            TextView connectionMessage = rootView.findViewById(id);
            if (connectionMessage == null) {
                break missingId;
            }

            return new NoConnectionBinding((LinearLayout) rootView, layout, connectionMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
