/*
 * Holds direct references to the views of one data-bound layout so callers can reach them as
 * public final fields instead of looking them up. A subclass passes the root view, the local field
 * count and each child view into the constructor. The constructor hands the first three to
 * ViewDataBinding and stores the rest once; nothing here reads or changes the views afterwards.
 * Because the fields are final, every view must be supplied at construction, and a null argument
 * is stored as it is.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that a concrete subclass supplies the binding work ViewDataBinding requires, such as
 * executeBindings; this class contributes only the view fields.
 */
public abstract class AbstractLayoutBinding extends ViewDataBinding {
    // Buttons
    public  final Button actionButton;

    // EditTexts
    public  final EditText firstInput;
    public  final EditText secondInput;
    public  final EditText thirdInput;

    // ImageViews
    public  final ImageView closeIcon;
    public  final ImageView secondIcon;

    // Layouts
    public  final ConstraintLayout contentLayout;
    public  final ConstraintLayout mainLayout;
    public  final LinearLayout container;
    public  final LinearLayout footerLayout;

    // Other Views
    public  final Group groupViews;
    public  final ProgressBar progressBar;
    public  final SwitchCompat toggleSwitch;
    public  final ScrollView scrollView;

    // TextViews and the divider
    public  final TextView headingText;
    public  final AppCompatTextView titleText;
    public  final AppCompatTextView subtitleText;
    public  final AppCompatTextView infoText;
    public  final TextView labelText;
    public  final TextView valueText;
    public  final TextView hintText;
    public  final TextView footerText;
    public  final TextView noteText;
    public  final View dividerView;

    /**
     * Parameter order differs from field order, so a subclass must match each view to its
     * parameter by position. Several TextView and two ConstraintLayout parameters sit close
     * together, so swapping two would still compile but wire the wrong view.
     */
    public AbstractLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button actionButton,
            ConstraintLayout contentLayout,
            EditText firstInput,
            EditText secondInput,
            EditText thirdInput,
            ImageView closeIcon,
            ImageView secondIcon,
            LinearLayout container,
            LinearLayout footerLayout,
            ConstraintLayout mainLayout,
            Group groupViews,
            ProgressBar progressBar,
            SwitchCompat toggleSwitch,
            ScrollView scrollView,
            TextView headingText,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView infoText,
            TextView labelText,
            TextView valueText,
            TextView hintText,
            TextView footerText,
            TextView noteText,
            View dividerView
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
        // the binding component is passed through unchanged.
        super(bindingComponent, root, localFieldCount);

        // Each assignment is a plain store, so a null view stays null and only fails later, when a
        // caller uses that field.
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.closeIcon = closeIcon;
        this.secondIcon = secondIcon;
        this.container = container;
        this.footerLayout = footerLayout;
        this.mainLayout = mainLayout;
        this.groupViews = groupViews;
        this.progressBar = progressBar;
        this.toggleSwitch = toggleSwitch;
        this.scrollView = scrollView;
        this.headingText = headingText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.dividerView = dividerView;
    }
}
