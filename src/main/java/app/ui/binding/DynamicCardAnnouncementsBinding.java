/*
 * Binds the views of an announcement card whose root is a ConstraintLayout. inflate creates the
 * tree detached, adds it to the parent only when asked, and always passes the new root to bind.
 * bind looks up the seven child views in a fixed order and stops at the first one that is missing.
 * On success the constructor stores the root and children in final fields, which getRoot and
 * callers read directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.valmera.app.R;

/**
 * Every looked-up view is a public final field, so callers use the references directly and cannot
 * replace them after construction.
 */
public final class DynamicCardAnnouncementsBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout clAnnouncement;

    public final ImageView ivClock;

    public final ImageView ivQuotes;

    public final ConstraintLayout rootView;

    public final TextView tvBatchTitle;

    public final TextView tvDescTitle;

    public final TextView tvTimeText;

    public final TextView tvTutorName;

    /**
     * Parameter order matches the lookup order in bind; the first ConstraintLayout is the root and
     * the second is the inner announcement container.
     */
    public DynamicCardAnnouncementsBinding(ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2,
            ImageView imageView,
            ImageView imageView2,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4) {
        this.rootView = constraintLayout;
        this.clAnnouncement = constraintLayout2;
        this.ivClock = imageView;
        this.ivQuotes = imageView2;
        this.tvBatchTitle = textView;
        this.tvDescTitle = textView2;
        this.tvTimeText = textView3;
        this.tvTutorName = textView4;
    }

    /**
     * All seven lookups must succeed, and the nesting makes them stop early: if iv_quotes is
     * missing, id is left at that value and the four text lookups never run.
     */
    public static DynamicCardAnnouncementsBinding bind(View view) {
        // id always holds the id currently being looked up, so the exception names the first view
        // that was not found.
        int id = R.id.cl_announcement;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_announcement);
        if (constraintLayout != null) {
            id = co.april2019.raksha.R.id.iv_clock;
            ImageView imageView = (ImageView) view.findViewById(co.april2019.raksha.R.id.iv_clock);
            if (imageView != null) {
                id = R.id.iv_quotes;
                ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_quotes);
                if (imageView2 != null) {
                    id = R.id.tv_batch_title;
                    TextView textView = (TextView) view.findViewById(R.id.tv_batch_title);
                    if (textView != null) {
                        id = R.id.tv_desc_title;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_desc_title);
                        if (textView2 != null) {
                            id = R.id.tv_time_text;
                            TextView textView3 = (TextView) view.findViewById(R.id.tv_time_text);
                            if (textView3 != null) {
                                id = R.id.tv_tutor_name;
                                TextView textView4 = (TextView) view.findViewById(R.id.tv_tutor_name);
                                if (textView4 != null) {
                                    // The root cast assumes the inflated layout's top element is a
                                    // ConstraintLayout; any other root type throws
                                    // ClassCastException here, after every child was found.
                                    return new DynamicCardAnnouncementsBinding((ConstraintLayout) view, constraintLayout, imageView, imageView2, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message joins a fixed prefix with the full resource name, which has the form
        // package:id/entry, so a missing tv_time_text is reported under that entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without attaching so that bind sees the layout root rather than the parent; when attachToParent
     * is true, viewGroup must not be null.
     */
    public static DynamicCardAnnouncementsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dynamic_card_announcements, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
