/*
 * Holds typed references to the views of one video item layout. inflate creates the view tree
 * without attaching it and passes its top view to bind. bind looks up thirteen required children
 * in a fixed order and calls the constructor only once all are found. The first missing child ends
 * the lookups and raises an exception naming its ID, so a binding from bind holds no null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class OfflineDownloadVideoBinding implements ViewBinding {

    /** @NonNull */
    public final ConstraintLayout rootView;

    /** @NonNull */
    public final CardView cvIcon;

    /** @NonNull */
    public final ImageView ivDeleteButton;

    /** @NonNull */
    public final ImageView ivPlayIcon;

    /** @NonNull */
    public final ImageView ivPlayPause;

    /** @NonNull */
    public final ImageView ivThumbnail;

    /** @NonNull */
    public final LinearLayout infoLayout;

    /** @NonNull */
    public final ProgressBar pbLastSeek;

    /** @NonNull */
    public final ProgressBar pbLoading;

    /** @NonNull */
    public final TextView tvDuration;

    /** @NonNull */
    public final TextView tvExhausted;

    /** @NonNull */
    public final TextView tvTitle;

    /** @NonNull */
    public final TextView tvVideoTime;

    /** @NonNull */
    public final TextView tvViews;

    /**
     * Assigns the references as given; unlike bind, it checks none of them.
     */
    public OfflineDownloadVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvIcon,
            @NonNull ImageView ivDeleteButton, @NonNull ImageView ivPlayIcon,
            @NonNull ImageView ivPlayPause, @NonNull ImageView ivThumbnail,
            @NonNull LinearLayout infoLayout, @NonNull ProgressBar pbLastSeek,
            @NonNull ProgressBar pbLoading, @NonNull TextView tvDuration,
            @NonNull TextView tvExhausted, @NonNull TextView tvTitle,
            @NonNull TextView tvVideoTime, @NonNull TextView tvViews) {
        this.rootView = rootView;
        this.cvIcon = cvIcon;
        this.ivDeleteButton = ivDeleteButton;
        this.ivPlayIcon = ivPlayIcon;
        this.ivPlayPause = ivPlayPause;
        this.ivThumbnail = ivThumbnail;
        this.infoLayout = infoLayout;
        this.pbLastSeek = pbLastSeek;
        this.pbLoading = pbLoading;
        this.tvDuration = tvDuration;
        this.tvExhausted = tvExhausted;
        this.tvTitle = tvTitle;
        this.tvVideoTime = tvVideoTime;
        this.tvViews = tvViews;
    }

    /**
     * Returns the ConstraintLayout that bind received and cast, which is the item's top view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout params for that parent
     * while returning the item's own top view. When attachToParent is true, parent must be
     * non-null or addView throws NullPointerException.
     */
    @NonNull
    public static OfflineDownloadVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_offline_download_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineDownloadVideoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // break missingId jumps past the return to the error path, with id still set to the lookup
        // that failed.
        missingId: {
            id = R.id.cv_icon;
            CardView cvIcon = rootView.findViewById(id);
            if (cvIcon == null) {
                break missingId;
            }

            id = R.id.iv_delete_button;
            ImageView ivDeleteButton = rootView.findViewById(id);
            if (ivDeleteButton == null) {
                break missingId;
            }

            id = R.id.ivPlayIcon;
            ImageView ivPlayIcon = rootView.findViewById(id);
            if (ivPlayIcon == null) {
                break missingId;
            }

            id = R.id.iv_play_pause;
            ImageView ivPlayPause = rootView.findViewById(id);
            if (ivPlayPause == null) {
                break missingId;
            }

            // This ID, like tv_duration and tv_title, comes from another package's R class; it
            // resolves only if the inflated layout uses that same ID.
            id = co.april2019.raksha.R.id.iv_thumbnail;
            ImageView ivThumbnail = rootView.findViewById(id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.pb_last_seek;
            ProgressBar pbLastSeek = rootView.findViewById(id);
            if (pbLastSeek == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }

            id = co.april2019.raksha.R.id.tv_duration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_exhausted;
            TextView tvExhausted = rootView.findViewById(id);
            if (tvExhausted == null) {
                break missingId;
            }

            id = co.april2019.raksha.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_video_time;
            TextView tvVideoTime = rootView.findViewById(id);
            if (tvVideoTime == null) {
                break missingId;
            }

            id = R.id.tv_views;
            TextView tvViews = rootView.findViewById(id);
            if (tvViews == null) {
                break missingId;
            }

            // The cast happens only after all lookups, so a wrong root type shows up as
            // ClassCastException rather than as a missing-ID message.
            return new OfflineDownloadVideoBinding((ConstraintLayout) rootView, cvIcon,
                    ivDeleteButton, ivPlayIcon, ivPlayPause, ivThumbnail, infoLayout, pbLastSeek,
                    pbLoading, tvDuration, tvExhausted, tvTitle, tvVideoTime, tvViews);
        }
        // getResourceName gives the full package:type/name of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
