/*
 * Binds the video playback screen layout: a ConstraintLayout root holding a toolbar, a player
 * view, a barrier, two LinearLayout containers and four option views that reuse one included
 * layout. inflate creates the tree, and bind walks nine IDs in a fixed order, wrapping each option
 * include in its own GrowVideoOptionBinding. A null from any lookup stops the walk, and bind
 * throws a NullPointerException that names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding for activity_grow_video_play.
 */
public final class GrowVideoPlayBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Barrier bottomBarrier;

    /**
     * delete, download, share and the fourth option share one layout type, so each is a separate
     * GrowVideoOptionBinding over a different include.
     */
    public final GrowVideoOptionBinding delete;

    public final GrowVideoOptionBinding download;

    public final LinearLayout editVideoLayout;

    public final PlayerView playerView;

    public final GrowVideoOptionBinding share;

    public final Toolbar toolbar;

    public final LinearLayout videoOptions;

    public final GrowVideoOptionBinding whatsappShare;

    public GrowVideoPlayBinding(ConstraintLayout root, Barrier bottomBarrier,
                                GrowVideoOptionBinding delete,
                                GrowVideoOptionBinding download, LinearLayout editVideoLayout,
                                PlayerView playerView, GrowVideoOptionBinding share,
                                Toolbar toolbar,
                                LinearLayout videoOptions,
                                GrowVideoOptionBinding whatsappShare) {
        this.root = root;
        this.bottomBarrier = bottomBarrier;
        this.delete = delete;
        this.download = download;
        this.editVideoLayout = editVideoLayout;
        this.playerView = playerView;
        this.share = share;
        this.toolbar = toolbar;
        this.videoOptions = videoOptions;
        this.whatsappShare = whatsappShare;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With a null parent, the inflater has no parent to build layout params from, so the root's
     * own layout attributes are not applied until it is added somewhere; attachToParent is false,
     * so the null parent is never dereferenced.
     */
    public static GrowVideoPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GrowVideoPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // false keeps the inflater's return value as the new root rather than parent; the addView
        // below attaches by hand.
        View root = inflater.inflate(R.layout.activity_grow_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GrowVideoPlayBinding bind(View rootView) {
        // id tracks the last ID tried; on any failure it still holds that ID when control reaches
        // the throw.
        int id;
        id = R.id.bottom_barrier;
        Barrier bottomBarrier = rootView.findViewById(id);
        if (bottomBarrier != null) {
            id = R.id.delete;
            View deleteView = rootView.findViewById(id);
            if (deleteView != null) {
                // Binding an include first checks that include's own required children, so a
                // failure there throws from GrowVideoOptionBinding.bind instead of from this
                // method.
                GrowVideoOptionBinding delete = GrowVideoOptionBinding.bind(deleteView);
                // Some IDs come from co.april2019.raksha.R and others from co.valmera.app.R.
                // Every ID must resolve to a view inside this layout, or bind throws.
                id = co.april2019.raksha.R.id.download;
                View downloadView = rootView.findViewById(id);
                if (downloadView != null) {
                    GrowVideoOptionBinding download = GrowVideoOptionBinding.bind(downloadView);
                    id = R.id.editVideoBtn;
                    LinearLayout editVideoLayout = rootView.findViewById(id);
                    if (editVideoLayout != null) {
                        id = co.april2019.raksha.R.id.player_view;
                        // PlayerView is the ExoPlayer UI widget; the generic findViewById result
                        // is assigned without a check, so a different view type under this ID
                        // throws ClassCastException.
                        PlayerView playerView = rootView.findViewById(id);
                        if (playerView != null) {
                            id = co.april2019.raksha.R.id.share;
                            View shareView = rootView.findViewById(id);
                            if (shareView != null) {
                                GrowVideoOptionBinding share = GrowVideoOptionBinding.bind(shareView);
                                id = co.april2019.raksha.R.id.toolbar;
                                Toolbar toolbar = rootView.findViewById(id);
                                if (toolbar != null) {
                                    id = R.id.videoOptions;
                                    LinearLayout videoOptions = rootView.findViewById(id);
                                    if (videoOptions != null) {
                                        id = co.april2019.raksha.R.id.whatsapp_share;
                                        View whatsappShareView = rootView.findViewById(id);
                                        if (whatsappShareView != null) {
                                            GrowVideoOptionBinding whatsappShare = GrowVideoOptionBinding.bind(whatsappShareView);
                                            // All nine views were found; casting rootView assumes
                                            // the layout's top view is a ConstraintLayout.
                                            return new GrowVideoPlayBinding((ConstraintLayout) rootView, bottomBarrier,
                                                    delete, download, editVideoLayout, playerView, share, toolbar,
                                                    videoOptions, whatsappShare);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the toolbar is missing, id still equals the toolbar ID, and the message
        // ends with its :id/toolbar resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
