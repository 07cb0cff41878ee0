/*
 * Gives typed access to a dialog layout whose root is a LinearLayout holding one RecyclerView.
 * inflate builds the view tree and hands it to bind, which looks up the list by ID and fails fast
 * with a NullPointerException naming that ID if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.april2019.raksha.R;

/**
 * View binding for layout_dialog_select_child.
 */
public final class DialogSelectChildBinding implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public DialogSelectChildBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogSelectChildBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // The layout resource comes from co.valmera.app.R, while the ID in bind comes from
        // co.april2019.raksha.R. The view rv_list must still be present in this layout.
        View root = inflater.inflate(co.valmera.app.R.layout.layout_dialog_select_child, parent, false);
        // The inflater was told not to attach, so it returned the new root rather than the parent;
        // attaching happens here by hand, which means parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSelectChildBinding bind(View rootView) {
        int id = R.id.rv_list;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
        return new DialogSelectChildBinding((LinearLayout) rootView, recyclerView);
    }
}
