/*
 * Binds the item_dynamic_card_your_schedule layout, whose root is a CardView, to thirteen further
 * view references. inflate builds the tree with attaching turned off, optionally adds it to a
 * parent, and calls bind. bind first casts the root and then looks up twelve children by ID in a
 * fixed order. A missing child raises a NullPointerException naming it; otherwise an immutable
 * holder is built. The root view fills two fields, root and cardView.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import co.valmera.app.R;
import androidx.viewbinding.ViewBinding;

public final class YourScheduleCardBinding implements ViewBinding {

    /**
     * The root view passed to bind, cast to CardView; it is the same object as cardView.
     */
    @NonNull
    public final CardView root;
    /**
     * This is not looked up as a child: bind casts the root view once and passes that same object
     * here, so root == cardView always holds for instances built by bind.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView emblem1;
    @NonNull
    public final ImageView emblem2;
    @NonNull
    public final ImageView emblem3;
    @NonNull
    public final ImageView ivBackImage;
    @NonNull
    public final ImageView ivClock;
    @NonNull
    public final LinearLayout llDateLayout;
    @NonNull
    public final LinearLayout llLabels;
    @NonNull
    public final ConstraintLayout llUpcomingOverview;
    @NonNull
    public final TextView tvCta;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the arguments with no checks; from bind, root and cardView are the same instance and
     * every other argument is non-null.
     */
    public YourScheduleCardBinding(@NonNull CardView root
            , @NonNull CardView cardView
            , @NonNull ImageView emblem1
            , @NonNull ImageView emblem2
            , @NonNull ImageView emblem3
            , @NonNull ImageView iv_back_image
            , @NonNull ImageView iv_clock
            , @NonNull LinearLayout ll_date_layout
            , @NonNull LinearLayout ll_labels
            , @NonNull ConstraintLayout ll_upcoming_overview
            , @NonNull TextView tv_cta
            , @NonNull TextView tv_date
            , @NonNull TextView tv_subtitle
            , @NonNull TextView tv_title) {
        this.root = root;
        this.cardView = cardView;
        this.emblem1 = emblem1;
        this.emblem2 = emblem2;
        this.emblem3 = emblem3;
        this.ivBackImage = iv_back_image;
        this.ivClock = iv_clock;
        this.llDateLayout = ll_date_layout;
        this.llLabels = ll_labels;
        this.llUpcomingOverview = ll_upcoming_overview;
        this.tvCta = tv_cta;
        this.tvDate = tv_date;
        this.tvSubtitle = tv_subtitle;
        this.tvTitle = tv_title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static YourScheduleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the card itself; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_dynamic_card_your_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YourScheduleCardBinding bind(@NonNull View rootView) {
        // id is set before each child lookup, so after a break it names the child that was not
        // found.
        int id;
        missingId: {
        // The root is cast before any lookup, so a root that is not a CardView throws
        // ClassCastException before any missing child can be reported.
        CardView cardView = (CardView) rootView;

            id = R.id.emblem1;
            // There are twelve child lookups, from emblem1 to tv_title; the first null result ends
            // the sequence and later children are not searched.
            ImageView emblem1 = rootView.findViewById(R.id.emblem1);
            if (emblem1 == null) {
                break missingId;
            }

            id = R.id.emblem2;
            ImageView emblem2 = rootView.findViewById(R.id.emblem2);
            if (emblem2 == null) {
                break missingId;
            }

            id = R.id.emblem3;
            ImageView emblem3 = rootView.findViewById(R.id.emblem3);
            if (emblem3 == null) {
                break missingId;
            }

            id = R.id.iv_back_image;
            ImageView ivBackImage = rootView.findViewById(R.id.iv_back_image);
            if (ivBackImage == null) {
                break missingId;
            }

            id = co.april2019.raksha.R.id.iv_clock;
            ImageView ivClock = rootView.findViewById(co.april2019.raksha.R.id.iv_clock);
            if (ivClock == null) {
                break missingId;
            }

            id = R.id.ll_date_layout;
            LinearLayout llDateLayout = rootView.findViewById(R.id.ll_date_layout);
            if (llDateLayout == null) {
                break missingId;
            }

            id = R.id.ll_labels;
            LinearLayout llLabels = rootView.findViewById(R.id.ll_labels);
            if (llLabels == null) {
                break missingId;
            }

            id = R.id.ll_upcoming_overview;
            ConstraintLayout llUpcomingOverview = rootView.findViewById(R.id.ll_upcoming_overview);
            if (llUpcomingOverview == null) {
                break missingId;
            }

            id = R.id.tv_cta;
            TextView tvCta = rootView.findViewById(R.id.tv_cta);
            if (tvCta == null) {
                break missingId;
            }

            id = co.april2019.raksha.R.id.tv_date;
            TextView tvDate = rootView.findViewById(co.april2019.raksha.R.id.tv_date);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = co.april2019.raksha.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(co.april2019.raksha.R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The root is cast again here, so root
            // and cardView receive the same object.
            return new YourScheduleCardBinding((CardView) rootView, cardView, emblem1, emblem2
                    , emblem3, ivBackImage, ivClock, llDateLayout, llLabels, llUpcomingOverview
                    , tvCta, tvDate, tvSubtitle, tvTitle);
        }
        // Example: if the three emblems and iv_back_image exist but iv_clock is missing, id holds
        // the iv_clock ID, and the message ends with that view's name in package:id/iv_clock form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
