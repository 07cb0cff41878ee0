/*
 * Declares the abstract data-binding base for an intro screen that pairs a ViewPager with a page
 * indicator, plus a button and four text views. The constructor forwards the binding component,
 * root and field count to ViewDataBinding and keeps each view in a final field. The class adds no
 * methods of its own; subclasses supply the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public abstract class IntroBinding extends ViewDataBinding {
    public final Button button;
    public final TextView titleText;
    public final TextView subtitleText;

    public final TextView descriptionText;
    public final TextView skipText;
    public final ViewPager pager;
    public final PageIndicatorView pageIndicator;

    public IntroBinding(Object bindingComponent, View root, int localFieldCount, Button button, TextView titleText, TextView subtitleText, TextView descriptionText, TextView skipText, ViewPager pager, PageIndicatorView pageIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.skipText = skipText;
        this.pager = pager;
        this.pageIndicator = pageIndicator;
    }
}
