/*
 * Holds a tabbed screen's fragment container, button and tab strip as final references, plus a
 * ClassViewModel variable. A concrete subclass supplies setViewModel and the data-binding
 * behaviour inherited from ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.meltedor.session.viewmodels.ClassViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityTabsBinding extends ViewDataBinding {
    public final FragmentContainerView container;
    public final ImageButton button;
    public final TabLayout tabLayout;

    /**
     * Not final, so it can be replaced after construction. The constructor never sets it, so it
     * stays null until something assigns it.
     */
    public ClassViewModel viewModel;

    public ActivityTabsBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            FragmentContainerView container,
            ImageButton button,
            TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.button = button;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(ClassViewModel viewModel);
}
