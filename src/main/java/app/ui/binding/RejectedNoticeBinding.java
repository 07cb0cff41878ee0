/*
 * Binds a notice-history row for a rejected announcement. It holds four nested LinearLayouts
 * (container, announcement status, attachment status and images) plus details and text views.
 * inflate creates the row and hands it to bind. bind finds six children by id, takes the root
 * itself as contentLayout, and either builds the holder or throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class RejectedNoticeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout announcementContainer;

    public final LinearLayout announcementStatus;

    public final LinearLayout attachmentStatus;

    public final LinearLayout imageContainer;

    public final LinearLayout contentLayout;

    public final TextView detailsText;

    public final TextView announcementText;

    public RejectedNoticeBinding(
            LinearLayout rootView,
            LinearLayout announcementContainer,
            LinearLayout announcementStatus,
            LinearLayout attachmentStatus,
            LinearLayout imageContainer,
            LinearLayout contentLayout,
            TextView detailsText,
            TextView announcementText) {
        this.rootView = rootView;
        this.announcementContainer = announcementContainer;
        this.announcementStatus = announcementStatus;
        this.attachmentStatus = attachmentStatus;
        this.imageContainer = imageContainer;
        this.contentLayout = contentLayout;
        this.detailsText = detailsText;
        this.announcementText = announcementText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RejectedNoticeBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflated row as the return value for bind, with parent used only
        // for layout parameters. The row is attached manually when requested.
        View view = inflater.inflate(R.layout.item_notice_history_rejected, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RejectedNoticeBinding bind(View rootView) {
        int id;
        // The four container lookups run first, then the root cast, then the two texts. id always
        // holds the most recent lookup, so a row missing tv_announcement_details stops there and
        // the exception names it; tv_announcement_text is never searched.
        missingId: {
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

            // Not looked up: the root doubles as contentLayout, so it can never be reported
            // missing. A root that is not a LinearLayout throws ClassCastException at this point,
            // before the text checks.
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

            // rootView and contentLayout receive the same object.
            return new RejectedNoticeBinding(
                    (LinearLayout) rootView,
                    announcementContainer,
                    announcementStatus,
                    attachmentStatus,
                    imageContainer,
                    contentLayout,
                    detailsText,
                    announcementText);
        }

        // Reached when a required child view is missing
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
