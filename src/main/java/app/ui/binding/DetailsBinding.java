package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base data binding for a details layout with four images and three texts; the subclass implements
 * the variable setters.
 */
public abstract class DetailsBinding extends ViewDataBinding {
    /**
     * Bound variables read by the subclass's binding expressions; they may be null until set.
     */
    public String subtitle;
    public final ImageView firstImage;
    public final TextView firstText;
    public String title;
    public Integer count;

    public final ImageView fourthImage;
    public final ImageView secondImage;

    public final TextView secondText;

    public final ImageView thirdImage;

    public final TextView thirdText;

    public DetailsBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, ImageView imageView2, ImageView imageView3,
            ImageView imageView4, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, localFieldCount);
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.fourthImage = imageView4;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    /**
     * A null count is accepted by the signature; how it is rendered is up to the implementation.
     */
    public abstract void setCount(Integer num);

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);
}
