/*
 * Declares the shared base for a data-binding layout that holds two constraint Groups, nine
 * ImageViews and ten TextViews as final public fields. The constructor takes the view references.
 * It also passes the binding component, the root view and the local field count on to
 * ViewDataBinding, while concrete subclasses look the views up and supply them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so a concrete implementation provides executeBindings and the other abstract
 * ViewDataBinding hooks. This class only stores the view references.
 */
public abstract class GroupedImageTextBinding extends ViewDataBinding {
    public final Group firstGroup;
    public final Group secondGroup;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final ImageView sixthImage;
    public final ImageView seventhImage;
    public final ImageView eighthImage;
    public final ImageView ninthImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    public final TextView ninthText;
    public final TextView tenthText;

    /**
     * Views are matched by position: the two groups first, then the images first to ninth, then
     * the texts first to tenth. Each run of same-typed parameters compiles in any order, so
     * callers must keep this order or the fields name the wrong views. localFieldCount sizes
     * ViewDataBinding's table of observed fields.
     */
    public GroupedImageTextBinding(Object bindingComponent, View view, int localFieldCount, Group group, Group group2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        super(bindingComponent, view, localFieldCount);
        this.firstGroup = group;
        this.secondGroup = group2;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.fourthImage = imageView4;
        this.fifthImage = imageView5;
        this.sixthImage = imageView6;
        this.seventhImage = imageView7;
        this.eighthImage = imageView8;
        this.ninthImage = imageView9;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
        this.seventhText = textView7;
        this.eighthText = textView8;
        this.ninthText = textView9;
        this.tenthText = textView10;
    }
}
