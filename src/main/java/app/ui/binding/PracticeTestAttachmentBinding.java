/*
 * Binds the item_practice_test_attachment layout to a fixed set of six child views under a
 * LinearLayout root. inflate builds the tree with attaching turned off, optionally adds it to a
 * parent, and calls bind. bind resolves each child by ID in order and either builds the immutable
 * holder or throws a NullPointerException naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import co.valmera.app.R;
import androidx.viewbinding.ViewBinding;

public final class PracticeTestAttachmentBinding implements ViewBinding {

    /**
     * The root passed to bind, cast to LinearLayout; any other root type makes bind throw
     * ClassCastException before the holder is built.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final CardView attachmentCard;
    @NonNull
    public final LinearLayout attachmentLayout;
    @NonNull
    public final ImageView ivAttachmentType;
    @NonNull
    public final ImageView ivRemoveAttachment;
    @NonNull
    public final TextView tvAttachmentName;
    @NonNull
    public final View viewSeparator;

    /**
     * Copies the arguments into final fields without validation; bind only calls it after
     * confirming that all six children exist.
     */
    public PracticeTestAttachmentBinding(@NonNull LinearLayout root
            , @NonNull CardView attachmentCard
            , @NonNull LinearLayout attachmentLayout
            , @NonNull ImageView iv_attachment_type
            , @NonNull ImageView iv_remove_attachment
            , @NonNull TextView tv_attachment_name
            , @NonNull View view_separator) {
        this.root = root;
        this.attachmentCard = attachmentCard;
        this.attachmentLayout = attachmentLayout;
        this.ivAttachmentType = iv_attachment_type;
        this.ivRemoveAttachment = iv_remove_attachment;
        this.tvAttachmentName = tv_attachment_name;
        this.viewSeparator = view_separator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PracticeTestAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater, so the view returned and passed to bind
        // is always the layout's root. With attachToParent true, parent must be non-null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_practice_test_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PracticeTestAttachmentBinding bind(@NonNull View rootView) {
        // id tracks the ID of the lookup in progress, which lets the code after the labelled block
        // name the view that was not found.
        int id;
        missingId: {
            id = R.id.attachmentCard;
            // There are six lookups, checked from attachmentCard down to viewSeparator; a miss
            // stops the sequence, so later views are not searched.
            CardView attachmentCard = rootView.findViewById(R.id.attachmentCard);
            if (attachmentCard == null) {
                break missingId;
            }
            id = R.id.attachmentLayout;
            LinearLayout attachmentLayout = rootView.findViewById(R.id.attachmentLayout);
            if (attachmentLayout == null) {
                break missingId;
            }
            id = co.april2019.raksha.R.id.iv_attachment_type;
            ImageView ivAttachmentType = rootView.findViewById(co.april2019.raksha.R.id.iv_attachment_type);
            if (ivAttachmentType == null) {
                break missingId;
            }
            id = co.april2019.raksha.R.id.iv_remove_attachment;
            ImageView ivRemoveAttachment = rootView.findViewById(co.april2019.raksha.R.id.iv_remove_attachment);
            if (ivRemoveAttachment == null) {
                break missingId;
            }
            id = R.id.tv_attachment_name;
            TextView tvAttachmentName = rootView.findViewById(R.id.tv_attachment_name);
            if (tvAttachmentName == null) {
                break missingId;
            }
            id = R.id.viewSeparator;
            View viewSeparator = rootView.findViewById(R.id.viewSeparator);
            if (viewSeparator == null) {
                break missingId;
            }
            // All six locals are non-null here, because each null result has already broken out of
            // the block.
            return new PracticeTestAttachmentBinding((LinearLayout) rootView, attachmentCard
                    , attachmentLayout, ivAttachmentType, ivRemoveAttachment, tvAttachmentName
                    , viewSeparator);
        }
        // Example: if attachmentCard is present but attachmentLayout is not, id equals
        // R.id.attachmentLayout, and the exception message ends with its resource name in
        // package:id/attachmentLayout form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
