/*
 * Binds an error-state panel to an existing view: offline and retry buttons, an icon, and title
 * and description texts. There is no inflate method, so callers must pass a view they already
 * have. bind checks five children by id and uses the root itself as both the root and the content
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class ErrorStateBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView offlineButton;
    public final TextView retryButton;
    public final ImageView errorIcon;
    public final LinearLayout contentLayout;
    public final TextView descriptionText;
    public final TextView titleText;

    public ErrorStateBinding(
            LinearLayout rootView,
            TextView offlineButton,
            TextView retryButton,
            ImageView errorIcon,
            LinearLayout contentLayout,
            TextView descriptionText,
            TextView titleText) {
        this.rootView = rootView;
        this.offlineButton = offlineButton;
        this.retryButton = retryButton;
        this.errorIcon = errorIcon;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ErrorStateBinding bind(View rootView) {
        int id;
        // A null lookup breaks out with id still set to the failing view and skips the remaining
        // lookups. For example, a panel without iv_error_state stops after finding the two buttons
        // and reports that id.
        missingId: {
            id = R.id.button_offline;
            TextView offlineButton = rootView.findViewById(id);
            if (offlineButton == null) {
                break missingId;
            }

            id = R.id.button_retry;
            TextView retryButton = rootView.findViewById(id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.iv_error_state;
            ImageView errorIcon = rootView.findViewById(id);
            if (errorIcon == null) {
                break missingId;
            }

            // contentLayout needs no lookup and can never be reported missing, because it is the
            // root cast to LinearLayout. A root of another type throws ClassCastException here,
            // before the text views are checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.tv_description;
            TextView descriptionText = rootView.findViewById(id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The same object fills both rootView and contentLayout, so changes made through
            // either field act on one view.
            return new ErrorStateBinding(
                    contentLayout,
                    offlineButton,
                    retryButton,
                    errorIcon,
                    contentLayout,
                    descriptionText,
                    titleText);
        }

        // Reached when a required child view is missing
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
