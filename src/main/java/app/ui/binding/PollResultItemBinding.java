/*
 * Declares the data-binding class for a poll result row, with a seek bar, three text views and an
 * OptionData variable. Instances come from inflate, which passes the item_poll_result layout to
 * ViewDataBinding.inflateInternal and casts the result. The concrete class returned there
 * implements setOption.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;
import co.valmera.app.data.model.meltedor.OptionData;

public abstract class PollResultItemBinding extends ViewDataBinding
{
    /**
     * Not final, unlike the view fields; setOption is the declared way to supply it.
     */
    public OptionData option;
    public final AppCompatSeekBar progressBar;
    public final AppCompatTextView percentageText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView votesText;
    
    /**
     * bindingComponent, view and localFieldCount go straight to ViewDataBinding; the four views
     * are stored as given.
     */
    public PollResultItemBinding(final Object bindingComponent, final View view, final int localFieldCount, final AppCompatTextView percentageText, final AppCompatTextView votesText, final AppCompatTextView titleText, final AppCompatSeekBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.percentageText = percentageText;
        this.votesText = votesText;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }
    
    /**
     * Lets the caller supply its own binding component instead of the default one.
     */
    @Deprecated
    public static PollResultItemBinding inflateWithComponent(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        return (PollResultItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_poll_result, viewGroup, attachToParent, bindingComponent);
    }
    
    public static PollResultItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Uses the component currently set as default in DataBindingUtil.
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * The concrete subclass implements this.
     */
    public abstract void setOption(final OptionData option);
}
