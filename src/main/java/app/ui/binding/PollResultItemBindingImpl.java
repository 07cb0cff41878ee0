/*
 * Implements the poll-result row binding, which pushes one OptionData into a percentage text, a
 * votes text, a title text and a seek bar. setOption and invalidateAll set bits in mDirtyFlags
 * under a lock and schedule a rebind. The data-binding runtime later calls executeBindings, which
 * takes and clears those bits, reads the option's fields, swaps null strings for empty text, lifts
 * percentages below 3 to 3 for the bar, and writes all four views. The constructor maps the views
 * from the inflated root and requests the first full bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.data.model.meltedor.OptionData;

public class PollResultItemBindingImpl extends PollResultItemBinding {

    /**
     * Passed to mapBindings as null, so no included layouts are described for this row.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first executeBindings.
     * Bit 1 marks a new option and bit 2 a full invalidation; executeBindings acts when either is
     * set.
     */
    public long mDirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public PollResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects five views from root into an array; the next constructor reads that
        // array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PollResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatSeekBar) bindings[1]
        );
        // Index 0 is the row's root layout; indexes 1 to 4 went to the superclass, with index 1
        // cast to a seek bar.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags the views carried for mapBindings.
        this.rootLayout.setTag(null);
        this.percentageText.setTag(null);
        this.votesText.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root view so the runtime can find it from that view.
        setRootTag(root);
        // Marks everything dirty and schedules a first bind, so the views are written even if
        // setOption is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero after any setter call or invalidation that executeBindings has not yet
            // consumed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, which falls inside the 0x3 mask that executeBindings tests, so the next
            // pass rewrites every view.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given a local field count of 0, so no observable field reaches this
        // callback and it always reports no change.
        return false;
    }

    @Override
    public void setOption(OptionData data) {
        // The option reference is written outside the lock; only the flag update is synchronized.
        this.option = data;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        // Schedules executeBindings instead of running it now, so several setter calls can be
        // folded into one pass.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock: a change that arrives while this pass runs sets
            // fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Float dataPercent = null;
        OptionData data = this.option;
        Integer dataPercentInt = null;
        boolean dataTextIsEmpty = false;
        String dataText = null;
        boolean dataNameIsEmpty = false;
        String dataStringTextAppPercent = null;
        String dataName = null;
        int dataPercentIntValue = 0;
        boolean dataPercentIntLessThan3 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null option, the text, the name and both percent values all stay null.
            if (data != null) {
                dataText = data.getText();
                dataPercentInt = data.getPercentInt();
                dataPercent = data.getPercent();
                dataName = data.getName();
            }

            dataTextIsEmpty = (dataText) == (null);

            // safeUnbox turns a null Integer into 0, so a missing integer percentage ends up as
            // progress 3 below.
            dataPercentIntValue = safeUnbox(dataPercentInt);

            dataStringTextAppPercent = dataPercent + "%";

            dataNameIsEmpty = (dataName) == (null);

            // The higher bits only record which branch each value took; they are set on the local
            // copy and never change mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataTextIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (dataNameIsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Example: a percentInt of 1 gives true and a progress of 3, while 45 gives false and
            // a progress of 45.
            dataPercentIntLessThan3 = dataPercentIntValue < 3;

            if ((dirtyFlags & 0x3L) != 0) {
                if (dataPercentIntLessThan3) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        int progress = 0;
        String textVotes = null;
        String textTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // The progress bar never shows less than 3.
            if (dataPercentIntLessThan3) {
                progress = 3;
            } else {
                progress = dataPercentIntValue;
            }
            // A null vote text becomes an empty string before it reaches the view, and a null name
            // is handled the same way below.
            if (dataTextIsEmpty) {
                textVotes = "";
            } else {
                textVotes = dataText;
            }
            if (dataNameIsEmpty) {
                textTitle = "";
            } else {
                textTitle = dataName;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Assigned by field name: percentageText gets the percent string, votesText gets the
            // vote text, titleText gets the name, and progressBar gets the floored value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentageText, dataStringTextAppPercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.votesText, textVotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textTitle);
            androidx.databinding.adapters.AbsSeekBarBindingAdapter.setProgress(this.progressBar, progress);
        }
    }
}
