/*
 * Wraps a view that has no bound children, exposing it both as the root and as the single bound
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * View binding whose only view is the root view itself.
 */
public final class RootViewBinding implements ViewBinding {
    public final View root;

    public final View view;

    public RootViewBinding(View root, View view) {
        this.root = root;
        this.view = view;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RootViewBinding bind(View rootView) {
        // A null rootView fails here with a NullPointerException whose message is "rootView".
        Objects.requireNonNull(rootView, "rootView");
        return new RootViewBinding(rootView, rootView);
    }
}
