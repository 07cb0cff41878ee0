package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import co.april2019.raksha.R;

/**
 * View binding for the video options bottom sheet. The root must be a CardView, because bind casts
 * the passed view to it without checking.
 */
public final class BottomSheetVideoOptionsBinding implements androidx.viewbinding.ViewBinding {
    public final IconTextItemBinding deleteVideo;

    public final IconTextItemBinding downloadVideo;

    public final CardView rootView;

    public final IconTextItemBinding shareVideo;

    public final IconTextItemBinding whatsappShare;

    public BottomSheetVideoOptionsBinding(CardView cardView, IconTextItemBinding iconTextItemBinding, IconTextItemBinding iconTextItemBinding2, IconTextItemBinding iconTextItemBinding3, IconTextItemBinding iconTextItemBinding4) {
        this.rootView = cardView;
        this.deleteVideo = iconTextItemBinding;
        this.downloadVideo = iconTextItemBinding2;
        this.shareVideo = iconTextItemBinding3;
        this.whatsappShare = iconTextItemBinding4;
    }

    /**
     * Looks up each child in a fixed order and stops at the first one that is missing. The
     * variable id always holds the ID being looked up, so the exception names exactly the view that
     * was absent.
     */
    public static BottomSheetVideoOptionsBinding bind(View view) {
        int id = R.id.delete_video;
        View findViewById = view.findViewById(R.id.delete_video);
        if (findViewById != null) {
            IconTextItemBinding bind = IconTextItemBinding.bind(findViewById);
            id = R.id.download_video;
            View findViewById2 = view.findViewById(R.id.download_video);
            if (findViewById2 != null) {
                IconTextItemBinding bind2 = IconTextItemBinding.bind(findViewById2);
                id = R.id.share_video;
                View findViewById3 = view.findViewById(R.id.share_video);
                if (findViewById3 != null) {
                    IconTextItemBinding bind3 = IconTextItemBinding.bind(findViewById3);
                    id = R.id.whatsapp_share;
                    View findViewById4 = view.findViewById(R.id.whatsapp_share);
                    if (findViewById4 != null) {
                        // The cast runs only after all four children are found. A root that is not
                        // a CardView fails here with ClassCastException, not NullPointerException.
                        return new BottomSheetVideoOptionsBinding((CardView) view, bind, bind2, bind3, IconTextItemBinding.bind(findViewById4));
                    }
                }
            }
        }
        // Only reached when a lookup returned null. getResourceName turns the int ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The view is inflated with attachToRoot false and added by hand only when attachToParent is true. bind
     * therefore always receives the inflated root itself, never the parent. If attachToParent is true,
     * viewGroup must not be null.
     */
    public static BottomSheetVideoOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(co.valmera.app.R.layout.bottom_sheet_video_options, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
