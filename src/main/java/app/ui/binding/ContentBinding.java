/*
 * Declares the view references and bound values for a data-binding layout; a concrete subclass
 * supplies the setter bodies. The constructor receives every child view already located and hands
 * the root, binding component and field count to ViewDataBinding, so nothing here looks views up.
 * The constructor does not set viewModel, title or subtitle, so they start null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.meltedor.session.viewmodels.PlayerViewModel;

public abstract class ContentBinding extends ViewDataBinding {

    public final ConstraintLayout bottomLayout;
    public final FrameLayout frameContainer;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout buttonLayout;
    /**
     * inputBar and toolbarLayout hold child binding objects rather than plain views.
     */
    public final MessageInputBinding inputBar;
    public final ListItemBinding toolbarLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView countView;
    public final TextView detailView;
    public final TextView actionView;
    public final View topDivider;
    public final View bottomDivider;
    public final ConstraintLayout contentLayout;
    public final FloatingActionButton fab;
    /**
     * Mutable and public; it stays null until setViewModel or a direct write assigns it.
     */
    public PlayerViewModel viewModel;
    protected String title;
    protected String subtitle;

    /**
     * Returns the field as stored, null until something assigns it.
     */
    public String getTitle() { return title; }

    public String getSubtitle() { return subtitle; }

    /**
     * Arguments are positional and ordered differently from the field declarations. contentLayout
     * follows bottomLayout as a second ConstraintLayout, and five TextViews come in a row, so
     * swapping same-typed arguments still compiles but wires the wrong views.
     */
    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemBinding toolbarLayout, ConstraintLayout bottomLayout, ConstraintLayout contentLayout, FloatingActionButton fab, FrameLayout frameContainer, ImageView leftIcon, ImageView rightIcon, LinearLayout buttonLayout, MessageInputBinding inputBar, RecyclerView recyclerView, TextView titleView, TextView subtitleView, TextView countView, TextView detailView, TextView actionView, View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.fab = fab;
        this.frameContainer = frameContainer;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.buttonLayout = buttonLayout;
        this.inputBar = inputBar;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.detailView = detailView;
        this.actionView = actionView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Whether this stores into viewModel and triggers a rebind is left to the subclass.
     */
    public abstract void setViewModel(PlayerViewModel viewModel);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);
}
