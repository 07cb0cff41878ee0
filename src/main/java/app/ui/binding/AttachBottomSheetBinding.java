/*
 * Binds the attach bottom-sheet layout: a LinearLayout root and seven children, namely a close
 * image, four LinearLayout rows, a cancel Button and a header text. inflate creates the tree from
 * its layout and passes it to bind. bind fetches each child by id and either builds the binding or
 * throws a NullPointerException that names the first id it could not find. The fields are final,
 * so the references stay fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

public final class AttachBottomSheetBinding implements ViewBinding {
    /**
     * Filled from the view with id tv_cancel, which must be a Button, or the assignment in bind
     * throws ClassCastException.
     */
    public final Button btCancel;
    public final ImageView ivClose;
    public final LinearLayout llDoc;
    public final LinearLayout llHeader;
    public final LinearLayout llImage;
    public final LinearLayout llVoiceMemo;
    public final LinearLayout rootView;
    public final TextView tvOptionHeader;
    
    /**
     * Parameter order here differs from the field declaration order; bind passes its values in
     * parameter order.
     */
    public AttachBottomSheetBinding(final LinearLayout rootView, final ImageView ivClose, final LinearLayout llDoc, final LinearLayout llHeader, final LinearLayout llImage, final LinearLayout llVoiceMemo, final Button btCancel, final TextView tvOptionHeader) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llDoc = llDoc;
        this.llHeader = llHeader;
        this.llImage = llImage;
        this.llVoiceMemo = llVoiceMemo;
        this.btCancel = btCancel;
        this.tvOptionHeader = tvOptionHeader;
    }
    
    /**
     * Lookups run as iv_close, ll_doc, ll_header, ll_image, ll_voice_memo, tv_cancel,
     * tv_option_header. When several views are missing, only the earliest in that order is named.
     */
    public static AttachBottomSheetBinding bind(final View view) {
        // id of the view looked up last, reported when that view is missing
        int missingId = R.id.iv_close;
        final ImageView imageView = view.findViewById(R.id.iv_close);
        if (imageView != null) {
            missingId = co.valmera.app.R.id.ll_doc;
            final LinearLayout linearLayout = view.findViewById(co.valmera.app.R.id.ll_doc);
            if (linearLayout != null) {
                missingId = R.id.ll_header;
                final LinearLayout linearLayout2 = view.findViewById(R.id.ll_header);
                if (linearLayout2 != null) {
                    missingId = co.valmera.app.R.id.ll_image;
                    final LinearLayout linearLayout3 = view.findViewById(co.valmera.app.R.id.ll_image);
                    if (linearLayout3 != null) {
                        missingId = co.valmera.app.R.id.ll_voice_memo;
                        final LinearLayout linearLayout4 = view.findViewById(co.valmera.app.R.id.ll_voice_memo);
                        if (linearLayout4 != null) {
                            missingId = co.valmera.app.R.id.tv_cancel;
                            final Button button = view.findViewById(co.valmera.app.R.id.tv_cancel);
                            if (button != null) {
                                missingId = co.valmera.app.R.id.tv_option_header;
                                final TextView textView = view.findViewById(co.valmera.app.R.id.tv_option_header);
                                if (textView != null) {
                                    // The root is cast only after the seven lookups succeed.
                                    return new AttachBottomSheetBinding((LinearLayout)view, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, button, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    public static AttachBottomSheetBinding inflate(final LayoutInflater layoutInflater) {
        // Inflates with a null parent and no attaching.
        return inflate(layoutInflater, null, false);
    }
    
    public static AttachBottomSheetBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflates unattached and adds the view only when attachToParent is true.
        final View inflate = layoutInflater.inflate(co.valmera.app.R.layout.layout_bottom_sheet_attach_new, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Any missing id in the freshly inflated layout makes this call throw.
        return bind(inflate);
    }
    
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
