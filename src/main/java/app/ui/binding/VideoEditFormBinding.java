/*
 * Binds the video edit form layout, rooted at a ConstraintLayout, to twelve children. They are a
 * create button, a CardView, a Group, a plain View, two images, a hint row, two RecyclerViews, a
 * toolbar and two text views. inflate creates the tree without attaching it, attaches it only on
 * request, and passes it to bind. bind looks the children up by id in a fixed order and returns a
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

public final class VideoEditFormBinding implements ViewBinding {
    public final Button btnCreateVideo;
    public final CardView cvDone;
    public final View hr1;
    /**
     * A ConstraintLayout Group references other views to control them together rather than
     * containing them as children.
     */
    public final Group headerAddImg;
    public final ImageView ivAppLogo;
    public final ImageView ivCamera;
    public final LinearLayout llLogoHint;
    /**
     * Only the view references are held here; no adapter or layout manager is set on either
     * RecyclerView.
     */
    public final RecyclerView rvSelectedImages;
    public final RecyclerView rvTextInputs;
    /**
     * The view given to bind, cast to ConstraintLayout after every child is found.
     */
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvAddImage;
    public final TextView tvLogoHint;
    
    /**
     * Parameters put headerAddImg before hr1, the reverse of the field order, and bind passes its
     * values in parameter order.
     */
    public VideoEditFormBinding(final ConstraintLayout rootView, final Button btnCreateVideo, final CardView cvDone, final Group headerAddImg, final View hr1, final ImageView ivAppLogo, final ImageView ivCamera, final LinearLayout llLogoHint, final RecyclerView rvSelectedImages, final RecyclerView rvTextInputs, final Toolbar toolbar, final TextView tvAddImage, final TextView tvLogoHint) {
        this.rootView = rootView;
        this.btnCreateVideo = btnCreateVideo;
        this.cvDone = cvDone;
        this.headerAddImg = headerAddImg;
        this.hr1 = hr1;
        this.ivAppLogo = ivAppLogo;
        this.ivCamera = ivCamera;
        this.llLogoHint = llLogoHint;
        this.rvSelectedImages = rvSelectedImages;
        this.rvTextInputs = rvTextInputs;
        this.toolbar = toolbar;
        this.tvAddImage = tvAddImage;
        this.tvLogoHint = tvLogoHint;
    }
    
    /**
     * Twelve lookups in order. For example, a layout with every id except rv_text_inputs passes
     * eight checks, sets missingId to rv_text_inputs, gets null there and skips the toolbar and
     * text lookups entirely.
     */
    public static VideoEditFormBinding bind(final View view) {
        // id of the view looked up last, reported when that view is missing
        int missingId = R.id.btn_create_video;
        final Button button = view.findViewById(R.id.btn_create_video);
        if (button != null) {
            missingId = R.id.cv_done;
            final CardView cardView = view.findViewById(R.id.cv_done);
            if (cardView != null) {
                missingId = R.id.header_add_img;
                final Group group = view.findViewById(R.id.header_add_img);
                if (group != null) {
                    missingId = R.id.hr_1;
                    // Typed as plain View, so any view class at hr_1 is accepted.
                    final View viewById = view.findViewById(R.id.hr_1);
                    if (viewById != null) {
                        missingId = R.id.iv_app_logo;
                        final ImageView imageView = view.findViewById(R.id.iv_app_logo);
                        if (imageView != null) {
                            missingId = R.id.iv_camera;
                            final ImageView imageView2 = view.findViewById(R.id.iv_camera);
                            if (imageView2 != null) {
                                missingId = R.id.ll_logo_hint;
                                final LinearLayout linearLayout = view.findViewById(R.id.ll_logo_hint);
                                if (linearLayout != null) {
                                    missingId = R.id.rv_selected_images;
                                    final RecyclerView recyclerView = view.findViewById(R.id.rv_selected_images);
                                    if (recyclerView != null) {
                                        missingId = R.id.rv_text_inputs;
                                        final RecyclerView recyclerView2 = view.findViewById(R.id.rv_text_inputs);
                                        if (recyclerView2 != null) {
                                            missingId = co.april2019.raksha.R.id.toolbar;
                                            final Toolbar toolbar2 = view.findViewById(co.april2019.raksha.R.id.toolbar);
                                            if (toolbar2 != null) {
                                                missingId = R.id.tv_add_image;
                                                final TextView textView = view.findViewById(R.id.tv_add_image);
                                                if (textView != null) {
                                                    missingId = R.id.tv_logo_hint;
                                                    final TextView textView2 = view.findViewById(R.id.tv_logo_hint);
                                                    if (textView2 != null) {
                                                        // The root cast comes last, so a missing child is
                                                        // always reported before a wrong root type.
                                                        return new VideoEditFormBinding((ConstraintLayout)view, button, cardView, group, viewById, imageView, imageView2, linearLayout, recyclerView, recyclerView2, toolbar2, textView, textView2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    public static VideoEditFormBinding inflate(final LayoutInflater layoutInflater) {
        // Passes a null parent with attachToParent false; the three-argument form throws in
        // addView if given true with a null parent.
        return inflate(layoutInflater, null, false);
    }
    
    public static VideoEditFormBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is false so that attaching stays under the control of attachToParent.
        final View inflate = layoutInflater.inflate(R.layout.activity_video_edit_form, viewGroup, false);
        // Attaching happens after inflation, so the layout params come from viewGroup either way.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding runs on the inflated root, attached or not.
        return bind(inflate);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root stored by the constructor.
        return this.rootView;
    }
}
