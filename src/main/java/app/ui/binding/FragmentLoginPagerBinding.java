/*
 * Declares the data-binding type for the login pager page and exposes an image view and two text
 * views that are set once in the constructor. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates fragment_login_pager and returns the binding
 * created for it, cast here to this abstract type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;

public abstract class FragmentLoginPagerBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;


    /**
     * The root and localFieldCount go to ViewDataBinding first, before the three views are stored.
     */
    public FragmentLoginPagerBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, TextView titleText,
                                     TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static FragmentLoginPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil.getDefaultComponent() when no binding component is given.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the binding component as type Object.
     */
    @Deprecated
    public static FragmentLoginPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast throws ClassCastException if the binding produced for this layout is not a
        // subtype of this class.
        return (FragmentLoginPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_pager, parent, attachToParent, bindingComponent);
    }

}
