/*
 * Declares the abstract data-binding holder for a bundle recommendation item. It keeps typed
 * references to the item's rounded and plain images, seven linear layouts, a footer and eight text
 * views, plus a bindable Key model. A concrete subclass supplies the views through the constructor
 * and implements setKey, which decides how the model reaches those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.data.model.bundlerecommendation.Key;

import com.github.siyamed.shapeimageview.RoundedImageView;

public abstract class BundleRecommendationBinding extends ViewDataBinding {
    /**
     * Bindable model for the item; it is public and not final, and stays null until a subclass's
     * setKey or some other code assigns it.
     */
    @Bindable
    public Key key;
    @NonNull
    public final RoundedImageView ivBundleImage;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final ImageView ivThumb;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llDuration;
    @NonNull
    public final LinearLayout llActions;
    @NonNull
    public final LinearLayout llFeatures;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final LinearLayout llSchedule;
    @NonNull
    public final LinearLayout llTags;
    @NonNull
    public final RelativeLayout rlFooter;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvFeatures;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSchedule;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTags;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters arrive in a different order from the field declarations, so the assignments
     * below, not the names, decide which view each field gets. For example, the second view
     * argument, textView, becomes tvTitle, and textView8, the last, becomes tvSubtitle.
     * bindingComponent, view and localFieldCount pass straight to ViewDataBinding.
     */
    public BundleRecommendationBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout,
            TextView textView, ImageView imageView, RoundedImageView roundedImageView,
            ImageView imageView2, ImageView imageView3, LinearLayout linearLayout2,
            LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5,
            LinearLayout linearLayout6, LinearLayout linearLayout7, RelativeLayout relativeLayout,
            TextView textView2, TextView textView3, TextView textView4, TextView textView5,
            TextView textView6, TextView textView7, TextView textView8) {
        super(bindingComponent, view, localFieldCount);
        this.llContainer = linearLayout;
        this.tvTitle = textView;
        this.ivThumb = imageView;
        this.ivBundleImage = roundedImageView;
        this.ivBadge = imageView2;
        this.ivArrow = imageView3;
        this.llPrice = linearLayout2;
        this.llDuration = linearLayout3;
        this.llFeatures = linearLayout4;
        this.llTags = linearLayout5;
        this.llSchedule = linearLayout6;
        this.llActions = linearLayout7;
        this.rlFooter = relativeLayout;
        this.tvPrice = textView2;
        this.tvDuration = textView3;
        this.tvFeatures = textView4;
        this.tvTags = textView5;
        this.tvSchedule = textView6;
        this.tvAction = textView7;
        this.tvSubtitle = textView8;
    }

    /**
     * Left abstract, so each generated or hand-written subclass chooses how the key is stored and
     * which views it updates.
     */
    public abstract void setKey(@Nullable Key key);
}
