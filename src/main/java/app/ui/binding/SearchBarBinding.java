/*
 * Binds the included search bar: a LinearLayout root that contains an inner search LinearLayout, a
 * SearchView and a TextView, with all IDs taken from the R class imported above. bind finds them
 * in order and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

/**
 * View binding for the included common search view.
 */
public final class SearchBarBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout searchLayout;

    /**
     * Same instance as root: bind passes the cast rootView for both.
     */
    public final LinearLayout container;

    public final SearchView searchView;

    public final TextView searchText;

    public SearchBarBinding(LinearLayout root, LinearLayout searchLayout,
                            LinearLayout container, SearchView searchView,
                            TextView searchText) {
        this.root = root;
        this.searchLayout = searchLayout;
        this.container = container;
        this.searchView = searchView;
        this.searchText = searchText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SearchBarBinding bind(View rootView) {
        int id;
        id = R.id.layout_search;
        LinearLayout searchLayout = rootView.findViewById(id);
        if (searchLayout != null) {
            // The cast happens after layout_search is found, so a root that is not a LinearLayout
            // but has that child throws ClassCastException before the remaining lookups.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.search_view;
            SearchView searchView = rootView.findViewById(id);
            if (searchView != null) {
                id = R.id.tv_search;
                TextView searchText = rootView.findViewById(id);
                if (searchText != null) {
                    return new SearchBarBinding(container, searchLayout, container, searchView, searchText);
                }
            }
        }
        // id still holds the failed lookup's ID, for example tv_search when only the text view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
