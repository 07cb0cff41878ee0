/*
 * Binds a notice history row whose LinearLayout root is exposed twice, as rootView and as root.
 * inflate produces the row detached and passes it to bind, which requires three container layouts
 * and two text views. The root itself is taken from the view argument rather than looked up. The
 * constructor stores all of these, and getRoot returns rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.valmera.app.R;

public final class ItemNoticeHistoryBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout llAnnouncementContainer;

    public final LinearLayout llAttachmentStatus;

    public final LinearLayout llImageContainer;

    public final LinearLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the root view for both parameters.
     */
    public final LinearLayout root;

    public final TextView tvAnnouncementDetails;

    public final TextView tvAnnouncementText;

    /**
     * When called from bind, the first and fifth parameters receive the same LinearLayout.
     */
    public ItemNoticeHistoryBinding(LinearLayout linearLayout,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            LinearLayout linearLayout4,
            LinearLayout root,
            TextView textView,
            TextView textView2) {
        this.rootView = linearLayout;
        this.llAnnouncementContainer = linearLayout2;
        this.llAttachmentStatus = linearLayout3;
        this.llImageContainer = linearLayout4;
        this.root = root;
        this.tvAnnouncementDetails = textView;
        this.tvAnnouncementText = textView2;
    }

    /**
     * The root cast sits after the three container lookups, so a missing container is reported
     * before a wrong root type can throw ClassCastException.
     */
    public static ItemNoticeHistoryBinding bind(View view) {
        int id = R.id.ll_announcement_container;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_announcement_container);
        if (linearLayout != null) {
            id = R.id.ll_attachment_status;
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_attachment_status);
            if (linearLayout2 != null) {
                id = R.id.ll_image_container;
                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_image_container);
                if (linearLayout3 != null) {
                    // The root needs no lookup since it is the view itself, so id is not changed
                    // for it.
                    LinearLayout linearLayout4 = (LinearLayout) view;
                    id = R.id.tv_announcement_details;
                    TextView textView = (TextView) view.findViewById(R.id.tv_announcement_details);
                    if (textView != null) {
                        id = R.id.tv_announcement_text;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_announcement_text);
                        if (textView2 != null) {
                            // linearLayout4 is passed twice, once as rootView and once as root.
                            return new ItemNoticeHistoryBinding(linearLayout4, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2);
                        }
                    }
                }
            }
        }
        // A wrong root type never reaches this throw; its ClassCastException propagates from the
        // cast instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemNoticeHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached; with attachToParent true, a null viewGroup throws.
        View inflate = layoutInflater.inflate(R.layout.item_notice_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
