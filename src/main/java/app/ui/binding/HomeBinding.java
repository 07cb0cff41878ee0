/*
 * Binds the home screen layout, whose root is a DrawerLayout, to eighteen typed fields. inflate
 * creates the tree, and bind resolves the bottom navigation, toolbar, tabs, view pager, search and
 * notification views plus three included layouts, each wrapped in its own binding. Lookups run one
 * after another inside nested ifs; the first null ends the chain, and bind throws a
 * NullPointerException naming that ID. The root view fills two fields, root and drawer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;
import co.valmera.app.ui.custom.NonSwipableViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for activity_home.
 */
public final class HomeBinding implements ViewBinding {
    /**
     * root and drawer are the same DrawerLayout instance; bind sets both from rootView.
     */
    public final DrawerLayout root;

    /**
     * Found under bottom_view, which is the first lookup, so its absence is reported even if every
     * other view is missing too.
     */
    public final BottomNavigationView bottomNav;

    public final FixedCourseCardBinding fixedCard;

    public final DrawerLayout drawer;

    public final LinearLayout dynamicIcon;

    public final FloatingActionButton fabHome;

    public final ImageView notificationPanel;

    public final ImageView searchIcon;

    /**
     * Binding over the include found under ll_common_drawer, built by NavHeaderBinding.bind.
     */
    public final NavHeaderBinding commonDrawer;

    public final LinearLayout newLayout;

    /**
     * Binding over the include found under ll_retry_layout_new, built by ErrorStateBinding.bind.
     */
    public final ErrorStateBinding retryLayout;

    /**
     * RelativeLayout found under rl_bottom_view; this is a separate lookup from bottomNav, so each
     * must exist independently.
     */
    public final RelativeLayout bottomViewLayout;

    /**
     * AppCompat SearchView found under search_view_home; searchIcon and searchLabel are separate
     * ImageView and TextView lookups.
     */
    public final SearchView searchView;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final TextView newLabel;

    public final TextView searchLabel;

    /**
     * NonSwipableViewPager is assigned from findViewById without a check, so another view type
     * under view_pager_home throws ClassCastException.
     */
    public final NonSwipableViewPager viewPager;

    /**
     * Stores its arguments as given; only bind checks that each one is non-null.
     */
    public HomeBinding(DrawerLayout root, BottomNavigationView bottomNav,
                       FixedCourseCardBinding fixedCard, DrawerLayout drawer,
                       LinearLayout dynamicIcon, FloatingActionButton fabHome,
                       ImageView notificationPanel, ImageView searchIcon,
                       NavHeaderBinding commonDrawer, LinearLayout newLayout,
                       ErrorStateBinding retryLayout, RelativeLayout bottomViewLayout,
                       SearchView searchView, TabLayout tabLayout, Toolbar toolbar,
                       TextView newLabel, TextView searchLabel,
                       NonSwipableViewPager viewPager) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.fixedCard = fixedCard;
        this.drawer = drawer;
        this.dynamicIcon = dynamicIcon;
        this.fabHome = fabHome;
        this.notificationPanel = notificationPanel;
        this.searchIcon = searchIcon;
        this.commonDrawer = commonDrawer;
        this.newLayout = newLayout;
        this.retryLayout = retryLayout;
        this.bottomViewLayout = bottomViewLayout;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.newLabel = newLabel;
        this.searchLabel = searchLabel;
        this.viewPager = viewPager;
    }

    @Override
    public DrawerLayout getRoot() {
        return root;
    }

    /**
     * Single-argument form for callers with no parent: it passes null and false, so the parent is
     * never touched and the root is returned unattached.
     */
    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                      boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the new DrawerLayout root
        // rather than parent; the addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeBinding bind(View rootView) {
        // id always holds the last ID looked up, so the throw at the end reports whichever lookup
        // failed first.
        int id;
        id = R.id.bottom_view;
        BottomNavigationView bottomNav = rootView.findViewById(id);
        if (bottomNav != null) {
            id = R.id.cl_fixed_card;
            View fixedCardView = rootView.findViewById(id);
            if (fixedCardView != null) {
                // This bind validates the card include's own children before any later lookup
                // here, so a missing view inside it throws from FixedCourseCardBinding.bind with
                // the inner ID.
                FixedCourseCardBinding fixedCard = FixedCourseCardBinding.bind(fixedCardView);
                // This cast runs before most lookups, so a root that is not a DrawerLayout throws
                // ClassCastException here instead of the missing-view message, even when views
                // further down are also missing.
                DrawerLayout drawer = (DrawerLayout) rootView;
                id = R.id.dynamicIcon;
                LinearLayout dynamicIcon = rootView.findViewById(id);
                if (dynamicIcon != null) {
                    id = R.id.fab_home;
                    FloatingActionButton fabHome = rootView.findViewById(id);
                    if (fabHome != null) {
                        id = R.id.iv_notification_panel;
                        ImageView notificationPanel = rootView.findViewById(id);
                        if (notificationPanel != null) {
                            id = R.id.iv_search_home;
                            ImageView searchIcon = rootView.findViewById(id);
                            if (searchIcon != null) {
                                id = R.id.ll_common_drawer;
                                View commonDrawerView = rootView.findViewById(id);
                                if (commonDrawerView != null) {
                                    // Same ordering as the card include: NavHeaderBinding.bind
                                    // checks its own required views first.
                                    NavHeaderBinding commonDrawer = NavHeaderBinding.bind(commonDrawerView);
                                    id = R.id.ll_new;
                                    LinearLayout newLayout = rootView.findViewById(id);
                                    if (newLayout != null) {
                                        // This ID comes from the co.april2019.raksha R class,
                                        // while the others in this method come from
                                        // co.valmera.app.R. Each must still exist inside
                                        // activity_home.
                                        id = co.april2019.raksha.R.id.ll_retry_layout_new;
                                        View retryLayoutView = rootView.findViewById(id);
                                        if (retryLayoutView != null) {
                                            // ErrorStateBinding.bind likewise fails on its own
                                            // missing children before rl_bottom_view is looked up.
                                            ErrorStateBinding retryLayout = ErrorStateBinding.bind(retryLayoutView);
                                            id = R.id.rl_bottom_view;
                                            RelativeLayout bottomViewLayout = rootView.findViewById(id);
                                            if (bottomViewLayout != null) {
                                                id = R.id.search_view_home;
                                                SearchView searchView = rootView.findViewById(id);
                                                if (searchView != null) {
                                                    id = R.id.tab_layout_home;
                                                    TabLayout tabLayout = rootView.findViewById(id);
                                                    if (tabLayout != null) {
                                                        id = R.id.toolbar_home;
                                                        Toolbar toolbar = rootView.findViewById(id);
                                                        if (toolbar != null) {
                                                            id = R.id.tv_new;
                                                            TextView newLabel = rootView.findViewById(id);
                                                            if (newLabel != null) {
                                                                id = R.id.tv_search_home;
                                                                TextView searchLabel = rootView.findViewById(id);
                                                                if (searchLabel != null) {
                                                                    id = R.id.view_pager_home;
                                                                    NonSwipableViewPager viewPager = rootView.findViewById(id);
                                                                    if (viewPager != null) {
                                                                        // Reached only after all sixteen lookups succeed;
                                                                        // the first argument repeats the earlier
                                                                        // DrawerLayout cast.
                                                                        return new HomeBinding((DrawerLayout) rootView, bottomNav,
                                                                                fixedCard, drawer, dynamicIcon, fabHome,
                                                                                notificationPanel, searchIcon, commonDrawer,
                                                                                newLayout, retryLayout, bottomViewLayout,
                                                                                searchView, tabLayout, toolbar, newLabel,
                                                                                searchLabel, viewPager);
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
                    }
                }
            }
        }
        // Example: if tab_layout_home is missing, id still holds that ID here, and the message
        // ends with its :id/tab_layout_home resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
