/*
 * Binds the views of a video list item whose root is a CardView. inflate creates the row detached,
 * attaches it only when asked, and passes it to bind. bind resolves seven child views in order,
 * and the constructor stores them with the root. A Group is among the required views, so the
 * layout must contain that constraint group for binding to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import co.valmera.app.R;

public final class ItemMyVideosAdapterBinding implements androidx.viewbinding.ViewBinding {

    /**
     * A ConstraintLayout Group, which controls the visibility of the views it references rather
     * than holding them as children.
     */
    public final Group grpShare;

    public final ImageView ivBackground;

    public final ImageView ivShare;

    public final ImageView play;

    public final CardView rootView;

    public final TextView shareText;

    public final TextView tvVideoDesc;

    public final ImageView videoOptionsImg;

    /**
     * The root CardView comes first; the other parameters follow bind's lookup order, ending with
     * the options image.
     */
    public ItemMyVideosAdapterBinding(CardView cardView,
            Group group,
            ImageView imageView,
            ImageView imageView2,
            ImageView imageView3,
            TextView textView,
            TextView textView2,
            ImageView imageView4) {
        this.rootView = cardView;
        this.grpShare = group;
        this.ivBackground = imageView;
        this.ivShare = imageView2;
        this.play = imageView3;
        this.shareText = textView;
        this.tvVideoDesc = textView2;
        this.videoOptionsImg = imageView4;
    }

    /**
     * Each found view is cast to its field type, so a view of another class under one of these ids
     * throws ClassCastException instead of the missing-view exception.
     */
    public static ItemMyVideosAdapterBinding bind(View view) {
        // id tracks the id being looked up, so the thrown message names the missing view.
        int id = R.id.grpShare;
        Group group = (Group) view.findViewById(R.id.grpShare);
        if (group != null) {
            id = R.id.iv_background;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_background);
            if (imageView != null) {
                id = co.april2019.raksha.R.id.iv_share;
                ImageView imageView2 = (ImageView) view.findViewById(co.april2019.raksha.R.id.iv_share);
                if (imageView2 != null) {
                    id = R.id.play;
                    ImageView imageView3 = (ImageView) view.findViewById(R.id.play);
                    if (imageView3 != null) {
                        id = R.id.shareText;
                        TextView textView = (TextView) view.findViewById(R.id.shareText);
                        if (textView != null) {
                            id = R.id.tv_video_desc;
                            TextView textView2 = (TextView) view.findViewById(R.id.tv_video_desc);
                            if (textView2 != null) {
                                id = R.id.videoOptionsImg;
                                ImageView imageView4 = (ImageView) view.findViewById(R.id.videoOptionsImg);
                                if (imageView4 != null) {
                                    // Only at this point is the root cast to CardView, so a root
                                    // of another type fails after every child has been found.
                                    return new ItemMyVideosAdapterBinding((CardView) view, group, imageView, imageView2, imageView3, textView, textView2, imageView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflated detached so bind receives the row root; viewGroup must be non-null when attachToParent is true.
     */
    public static ItemMyVideosAdapterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_my_videos_adapter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows the ViewBinding return type to CardView, so callers need no cast.
     */
    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
