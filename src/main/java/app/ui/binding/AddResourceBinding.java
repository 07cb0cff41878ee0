/*
 * Wraps the add-resource layout, whose root is a LinearLayout, and keeps direct references to its
 * eleven child views so callers do not repeat lookups. inflate builds the view tree and passes it
 * to bind. bind looks up each child by id in a fixed order, and it calls the constructor only when
 * every lookup succeeds. Otherwise it throws a NullPointerException that names the first id it did
 * not find. getRoot hands back the root view, and the binding holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

/**
 * Every field is final and set once in the constructor, so a binding always points at the views of
 * the one tree it was built from.
 */
public final class AddResourceBinding implements ViewBinding {
    public final Button bDone;
    public final EditText etEnterLink;
    public final EditText etEnterTitle;
    public final ImageView ivVideoThumbnail;
    public final LinearLayout llBtnDone;
    public final LinearLayout llSelectCategory;
    public final LinearLayout llVideoMetadata;
    /**
     * Filled with the exact view passed to bind, cast to LinearLayout; a root of any other type
     * makes that cast throw ClassCastException.
     */
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvCategories;
    public final TextView tvVideoDuration;
    public final TextView tvVideoLive;
    
    /**
     * Stores the references as given without checking them; bind is what makes sure none is null.
     * Parameters put rootView first, unlike the field order.
     */
    public AddResourceBinding(final LinearLayout rootView, final Button bDone, final EditText etEnterLink, final EditText etEnterTitle, final ImageView ivVideoThumbnail, final LinearLayout llBtnDone, final LinearLayout llSelectCategory, final LinearLayout llVideoMetadata, final Toolbar toolbar, final TextView tvCategories, final TextView tvVideoDuration, final TextView tvVideoLive) {
        this.rootView = rootView;
        this.bDone = bDone;
        this.etEnterLink = etEnterLink;
        this.etEnterTitle = etEnterTitle;
        this.ivVideoThumbnail = ivVideoThumbnail;
        this.llBtnDone = llBtnDone;
        this.llSelectCategory = llSelectCategory;
        this.llVideoMetadata = llVideoMetadata;
        this.toolbar = toolbar;
        this.tvCategories = tvCategories;
        this.tvVideoDuration = tvVideoDuration;
        this.tvVideoLive = tvVideoLive;
    }
    
    /**
     * Each null result drops out through every enclosing if to the throw, with missingId still
     * holding the id just tried. For example, if b_done is found and et_enter_link is not,
     * missingId is et_enter_link when the throw runs. findViewById searches the given view and its
     * descendants.
     */
    public static AddResourceBinding bind(final View view) {
        // id of the view looked up last, reported when that view is missing
        int missingId = R.id.b_done;
        final Button button = view.findViewById(R.id.b_done);
        if (button != null) {
            missingId = co.valmera.app.R.id.et_enter_link;
            final EditText editText = view.findViewById(co.valmera.app.R.id.et_enter_link);
            if (editText != null) {
                missingId = co.valmera.app.R.id.et_enter_title;
                final EditText editText2 = view.findViewById(co.valmera.app.R.id.et_enter_title);
                if (editText2 != null) {
                    missingId = co.valmera.app.R.id.iv_video_thumbnail;
                    final ImageView imageView = view.findViewById(co.valmera.app.R.id.iv_video_thumbnail);
                    if (imageView != null) {
                        missingId = R.id.ll_btn_done;
                        final LinearLayout linearLayout = view.findViewById(R.id.ll_btn_done);
                        if (linearLayout != null) {
                            missingId = co.valmera.app.R.id.ll_select_category;
                            final LinearLayout linearLayout2 = view.findViewById(co.valmera.app.R.id.ll_select_category);
                            if (linearLayout2 != null) {
                                missingId = co.valmera.app.R.id.ll_video_metadata;
                                final LinearLayout linearLayout3 = view.findViewById(co.valmera.app.R.id.ll_video_metadata);
                                if (linearLayout3 != null) {
                                    missingId = R.id.toolbar;
                                    final Toolbar toolbar2 = view.findViewById(R.id.toolbar);
                                    if (toolbar2 != null) {
                                        missingId = co.valmera.app.R.id.tv_categories;
                                        final TextView textView = view.findViewById(co.valmera.app.R.id.tv_categories);
                                        if (textView != null) {
                                            missingId = co.valmera.app.R.id.tv_video_duration;
                                            final TextView textView2 = view.findViewById(co.valmera.app.R.id.tv_video_duration);
                                            if (textView2 != null) {
                                                missingId = co.valmera.app.R.id.tv_video_live;
                                                final TextView textView3 = view.findViewById(co.valmera.app.R.id.tv_video_live);
                                                if (textView3 != null) {
                                                    // The root is cast only after all eleven lookups
                                                    // succeed, so a missing child is reported before a
                                                    // wrong root type.
                                                    return new AddResourceBinding((LinearLayout)view, button, editText, editText2, imageView, linearLayout, linearLayout2, linearLayout3, toolbar2, textView, textView2, textView3);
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
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    public static AddResourceBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static AddResourceBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflates unattached and adds the view only when attachToParent is set, so the binding is built from
        // the same tree either way.
        final View inflate = layoutInflater.inflate(co.valmera.app.R.layout.activity_add_resource, viewGroup, false);
        // Setting attachToParent with a null viewGroup throws a NullPointerException in addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // A layout lacking any expected id fails here, at inflation, rather than at first use of a
        // field.
        return bind(inflate);
    }
    
    @Override
    public LinearLayout getRoot() {
        // Returns the same object that bind received.
        return this.rootView;
    }
}
