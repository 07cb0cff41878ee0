/*
 * Abstract data-binding base that keeps eleven final view references for a scrolling content
 * layout: an icon, title, subtitle and call-to-action text, a scroll view, a list, a divider, two
 * guidelines and a group. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding and then stores each view as given. Subclasses provide the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollableContentBinding extends ViewDataBinding {

    // region Declarations
    @NonNull
    public final AppCompatImageView imageIcon;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final View divider;
    /**
     * guidelineStart and guidelineEnd are ConstraintLayout guidelines. They are not drawn; other
     * views are constrained against them, so moving a guideline shifts those views.
     */
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final ScrollView scrollContent;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so toggling
     * groupContent shows or hides those views together.
     */
    @NonNull
    public final Group groupContent;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView ctaText;
    // endregion

    // region Constructors
    public ScrollableContentBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView imageIcon
            , ConstraintLayout constraintContainer
            , View divider
            , Guideline guidelineStart
            , ScrollView scrollContent
            , Group groupContent
            , RecyclerView recyclerView
            , AppCompatTextView titleText
            , Guideline guidelineEnd
            , AppCompatTextView subtitleText
            , AppCompatTextView ctaText) {
        // The superclass call must come first; it receives the root and localFieldCount unchanged
        // before the view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.imageIcon = imageIcon;
        this.constraintContainer = constraintContainer;
        this.divider = divider;
        this.guidelineStart = guidelineStart;
        this.scrollContent = scrollContent;
        this.groupContent = groupContent;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.guidelineEnd = guidelineEnd;
        this.subtitleText = subtitleText;
        this.ctaText = ctaText;
    }
    // endregion
}
