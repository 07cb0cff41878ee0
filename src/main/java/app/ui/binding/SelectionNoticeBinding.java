/*
 * Binds a notice-history row with accept and reject icons, the same four status and content
 * LinearLayouts and two texts as the rejected row, and an extra plain view. inflate creates the
 * row and runs bind. bind checks nine children by id in order, uses the root as contentLayout, and
 * throws naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class SelectionNoticeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView acceptIcon;

    public final ImageView rejectIcon;

    public final LinearLayout announcementContainer;

    public final LinearLayout announcementStatus;

    public final LinearLayout attachmentStatus;

    public final LinearLayout imageContainer;

    public final LinearLayout contentLayout;

    public final TextView detailsText;

    public final TextView announcementText;

    /**
     * Bound to the child whose id is view. It is typed as a plain View, so any widget class
     * satisfies the lookup.
     */
    public final View view;

    public SelectionNoticeBinding(
            LinearLayout rootView,
            ImageView acceptIcon,
            ImageView rejectIcon,
            LinearLayout announcementContainer,
            LinearLayout announcementStatus,
            LinearLayout attachmentStatus,
            LinearLayout imageContainer,
            LinearLayout contentLayout,
            TextView detailsText,
            TextView announcementText,
            View view) {
        this.rootView = rootView;
        this.acceptIcon = acceptIcon;
        this.rejectIcon = rejectIcon;
        this.announcementContainer = announcementContainer;
        this.announcementStatus = announcementStatus;
        this.attachmentStatus = attachmentStatus;
        this.imageContainer = imageContainer;
        this.contentLayout = contentLayout;
        this.detailsText = detailsText;
        this.announcementText = announcementText;
        this.view = view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectionNoticeBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached returns the row itself for bind, and parent still provides layout
        // parameters. When attachToParent is true the row is added here, which needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.item_notice_history_selection, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SelectionNoticeBinding bind(View rootView) {
        int id;
        // Nine lookups and one cast run in sequence, with id set before each lookup, so a null
        // result breaks out carrying that id. For example, with iv_reject absent, iv_accept is
        // found, the second lookup returns null and the exception names iv_reject. None of the
        // layouts or texts are searched in that case.
        missingId: {
            id = R.id.iv_accept;
            ImageView acceptIcon = rootView.findViewById(id);
            if (acceptIcon == null) {
                break missingId;
            }

            id = R.id.iv_reject;
            ImageView rejectIcon = rootView.findViewById(id);
            if (rejectIcon == null) {
                break missingId;
            }

            id = R.id.ll_announcement_container;
            LinearLayout announcementContainer = rootView.findViewById(id);
            if (announcementContainer == null) {
                break missingId;
            }

            id = R.id.ll_announcement_status;
            LinearLayout announcementStatus = rootView.findViewById(id);
            if (announcementStatus == null) {
                break missingId;
            }

            id = R.id.ll_attachment_status;
            LinearLayout attachmentStatus = rootView.findViewById(id);
            if (attachmentStatus == null) {
                break missingId;
            }

            id = R.id.ll_image_container;
            LinearLayout imageContainer = rootView.findViewById(id);
            if (imageContainer == null) {
                break missingId;
            }

            // contentLayout is the root cast, not a child lookup. A root of another type fails
            // here with ClassCastException, after the four container lookups have succeeded.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.tv_announcement_details;
            TextView detailsText = rootView.findViewById(id);
            if (detailsText == null) {
                break missingId;
            }

            id = R.id.tv_announcement_text;
            TextView announcementText = rootView.findViewById(id);
            if (announcementText == null) {
                break missingId;
            }

            // This is the last check; only when it succeeds is every constructor argument
            // available.
            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            return new SelectionNoticeBinding(
                    (LinearLayout) rootView,
                    acceptIcon,
                    rejectIcon,
                    announcementContainer,
                    announcementStatus,
                    attachmentStatus,
                    imageContainer,
                    contentLayout,
                    detailsText,
                    announcementText,
                    view);
        }

        // Reached when a required child view is missing
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
