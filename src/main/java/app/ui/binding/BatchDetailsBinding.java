/*
 * Holds direct references to the views of the activity_batch_details layout, so callers do not
 * need repeated findViewById lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up each required child by ID in a fixed order and stops at the first
 * one that is absent, reporting it by resource name. When every child is found, bind passes all of
 * them to the constructor. The instance is immutable: every reference is final and set once, and
 * getRoot returns the outermost CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import co.valmera.app.R;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class BatchDetailsBinding implements ViewBinding {

    /**
     * The same object that bind received as its root view, cast to CoordinatorLayout; if the root
     * is any other type, bind throws ClassCastException instead of building a binding.
     */
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final FloatingActionButton fabBatchDetails;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivToolbarSettings;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvToolbarBatchName;
    @NonNull
    public final TextView tvToolbarClass;
    @NonNull
    public final TextView tvToolbarSeparator;
    @NonNull
    public final TextView tvToolbarSubject;
    @NonNull
    public final ViewPager viewPagerBatchDetails;

    /**
     * Stores each argument exactly as given, without checks. When the constructor is called from
     * bind, every argument is non-null, and any other caller must keep that same rule.
     */
    public BatchDetailsBinding(@NonNull CoordinatorLayout root
            , @NonNull FloatingActionButton fab_batch_details
            , @NonNull ImageView iv_back
            , @NonNull ImageView iv_toolbar_settings
            , @NonNull TabLayout tab_layout_batch_details
            , @NonNull Toolbar toolbar_batch_details
            , @NonNull TextView tv_toolbar_batch_name
            , @NonNull TextView tv_toolbar_class
            , @NonNull TextView tv_toolbar_seprator
            , @NonNull TextView tv_toolbar_subject
            , @NonNull ViewPager view_pager_batch_details) {
        this.root = root;
        this.fabBatchDetails = fab_batch_details;
        this.ivBack = iv_back;
        this.ivToolbarSettings = iv_toolbar_settings;
        this.tabLayout = tab_layout_batch_details;
        this.toolbar = toolbar_batch_details;
        this.tvToolbarBatchName = tv_toolbar_batch_name;
        this.tvToolbarClass = tv_toolbar_class;
        this.tvToolbarSeparator = tv_toolbar_seprator;
        this.tvToolbarSubject = tv_toolbar_subject;
        this.viewPagerBatchDetails = view_pager_batch_details;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Overload for callers with no parent: inflating with a null parent drops the root's
     * parent-derived layout params and never attaches it.
     */
    @NonNull
    public static BatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BatchDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. Passing
        // parent still lets it build layout params for the root. Attaching by hand below ensures
        // bind receives the layout's own root and not the parent, which is what an attaching
        // inflate would return.
        View root = inflater.inflate(R.layout.activity_batch_details, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly; a null parent here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BatchDetailsBinding bind(@NonNull View rootView) {
        // id always holds the ID of the view currently being looked up. When a lookup fails and
        // control breaks out of the labelled block, id still names exactly that view for the error
        // message.
        int id;
        missingId: {
            id = R.id.fab_batch_details;
            // Lookups run in this fixed order and stop at the first miss. For example, if both
            // tab_layout_batch_details and tv_toolbar_class are absent, only the tab layout is
            // reported and tv_toolbar_class is never searched.
            FloatingActionButton fab_batch_details = rootView.findViewById(R.id.fab_batch_details);
            if (fab_batch_details == null) {
                break missingId;
            }
            id = co.april2019.raksha.R.id.iv_back;
            ImageView iv_back = rootView.findViewById(co.april2019.raksha.R.id.iv_back);
            if (iv_back == null) {
                break missingId;
            }
            id = R.id.iv_toolbar_settings;
            ImageView iv_toolbar_settings = rootView.findViewById(R.id.iv_toolbar_settings);
            if (iv_toolbar_settings == null) {
                break missingId;
            }
            id = R.id.tab_layout_batch_details;
            TabLayout tab_layout_batch_details = rootView.findViewById(R.id.tab_layout_batch_details);
            if (tab_layout_batch_details == null) {
                break missingId;
            }
            id = R.id.toolbar_batch_details;
            Toolbar toolbar_batch_details = rootView.findViewById(R.id.toolbar_batch_details);
            if (toolbar_batch_details == null) {
                break missingId;
            }
            id = R.id.tv_toolbar_batch_name;
            TextView tv_toolbar_batch_name = rootView.findViewById(R.id.tv_toolbar_batch_name);
            if (tv_toolbar_batch_name == null) {
                break missingId;
            }
            id = R.id.tv_toolbar_class;
            TextView tv_toolbar_class = rootView.findViewById(R.id.tv_toolbar_class);
            if (tv_toolbar_class == null) {
                break missingId;
            }
            id = R.id.tv_toolbar_seprator;
            TextView tv_toolbar_seprator = rootView.findViewById(R.id.tv_toolbar_seprator);
            if (tv_toolbar_seprator == null) {
                break missingId;
            }
            id = R.id.tv_toolbar_subject;
            TextView tv_toolbar_subject = rootView.findViewById(R.id.tv_toolbar_subject);
            if (tv_toolbar_subject == null) {
                break missingId;
            }
            id = R.id.view_pager_batch_details;
            ViewPager view_pager_batch_details = rootView.findViewById(R.id.view_pager_batch_details);
            if (view_pager_batch_details == null) {
                break missingId;
            }
            // This return is reached only when every lookup found its view, so no constructor
            // argument is null.
            return new BatchDetailsBinding((CoordinatorLayout) rootView
                    , fab_batch_details
                    , iv_back
                    , iv_toolbar_settings
                    , tab_layout_batch_details
                    , toolbar_batch_details
                    , tv_toolbar_batch_name
                    , tv_toolbar_class
                    , tv_toolbar_seprator
                    , tv_toolbar_subject
                    , view_pager_batch_details);
        }
        // getResourceName turns the int ID back into its package:type/entry form, for example a
        // name ending in id/view_pager_batch_details, so the failure is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException at bind time, with the
        // missing ID named, instead of surfacing later where the absent view is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
