/*
 * Abstract data-binding base that stores ten final view references: three images, five text views
 * and two divider views. Its constructor forwards the binding component, the root and the local
 * field count unchanged to ViewDataBinding. A subclass must supply every view, and this class
 * keeps no state beyond these references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

    // region Declarations
    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivCenter;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvCaption;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;
    // endregion

    // region Constructors
    public HeaderBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivLeft
            , ImageView ivCenter
            , ImageView ivRight
            , TextView tvTitle
            , TextView tvSubtitle
            , TextView tvDescription
            , TextView tvCaption
            , TextView tvAction
            , View dividerTop
            , View dividerBottom) {
        // The superclass call must come first in a Java constructor. It receives the root and
        // localFieldCount untouched; only after it returns are the view fields assigned.
        super(bindingComponent, root, localFieldCount);
        this.ivLeft = ivLeft;
        this.ivCenter = ivCenter;
        this.ivRight = ivRight;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvDescription = tvDescription;
        this.tvCaption = tvCaption;
        this.tvAction = tvAction;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
    // endregion
}
