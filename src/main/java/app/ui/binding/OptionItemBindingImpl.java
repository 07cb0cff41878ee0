/*
 * Data-binding implementation that shows one option in a single text view. It displays the
 * option's text or, when that text is null or empty, the option's index. setOption stores the
 * option, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * later takes and clears the dirty bits under the instance lock, and writes the chosen string to
 * the view only when bit 1 or 2 was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.valmera.app.data.model.meltedor.OptionData;

public class OptionItemBindingImpl extends PollOptionItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the binding counts as pending before anything has been bound.
     * invalidateAll in the constructor then replaces the value with 2.
     */
    public long mDirtyFlags = -1;

    public OptionItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    public OptionItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The count of observed local fields is zero, which is why onFieldChange can always return
        // false. The text view is taken from slot 0 of the array that mapBindings filled.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[0]);
        this.optionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setOption(OptionData optionData) {
        // The option may be null: then the text is null, useIndex becomes true, the index stays
        // null because optionData is null, and the view is given null text.
        this.mOption = optionData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String index;
        String displayText;
        boolean textEmpty;
        boolean textNull = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags under the lock means a bit set by setOption after this point
            // survives for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        boolean useIndex = false;
        OptionData optionData = this.mOption;
        String boundText = null;
        String optionTextValue = null;
        String text = null;
        // Mask 3 covers bit 1 (option set) and bit 2 (invalidateAll). Bits 4 to 32 only record
        // which branch was taken, and they live in the local copy, which is never stored back.
        if ((dirtyFlags & 3) != 0) {
            if (optionData != null) {
                text = optionData.getText();
            }
            if (text == null) {
                textNull = true;
            } else {
                textNull = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (textNull) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            optionTextValue = text;
        }
        if ((dirtyFlags & 16) == 0 || optionTextValue == null) {
            textEmpty = false;
        } else {
            textEmpty = optionTextValue.isEmpty();
        }
        // the index is shown instead of the text when the text is null or empty
        if ((dirtyFlags & 3) != 0) {
            if (textNull) {
                useIndex = true;
            } else {
                useIndex = textEmpty;
            }
            if ((dirtyFlags & 3) != 0) {
                if (useIndex) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
        }
        // For text "", bit 16 is set, textEmpty becomes true, useIndex becomes true and bit 8 is
        // set, so getIndex() supplies the display string. For text "Blue", textEmpty is false,
        // useIndex is false and "Blue" is shown.
        if ((dirtyFlags & 8) == 0 || optionData == null) {
            index = null;
        } else {
            index = optionData.getIndex();
        }
        long changedFlags = 3 & dirtyFlags;
        if (changedFlags == 0) {
            displayText = null;
        } else if (useIndex) {
            displayText = index;
        } else {
            displayText = optionTextValue;
        }
        if (changedFlags != 0) {
            boundText = displayText;
        }
        // Runs only when bit 1 or 2 was set, so a pass with neither bit leaves the current text
        // untouched.
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.optionText, boundText);
        }
    }
}
