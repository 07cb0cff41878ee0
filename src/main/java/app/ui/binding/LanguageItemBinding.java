/*
 * Data-binding implementation for a language list row that shows the language of a LocaleModel in
 * one text view. setLocale stores the model, sets dirty bit 0x1 and requests a rebind. When
 * executeBindings later runs, it reads and clears the dirty bits under the lock and writes the
 * text only if bit 0x1 or 0x2 is set. invalidateAll sets 0x2, so a full refresh rewrites the text
 * even when the locale has not changed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.data.model.LocaleModel;

public class LanguageItemBinding extends ItemLanguageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LanguageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's two views into an array: index 0 is the root
        // ConstraintLayout and index 1 the language text view, which the other constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LanguageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.languageName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once at creation, so the first executeBindings writes the text
        // even if no locale was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLocale(@Nullable LocaleModel Locale) {
        this.locale = Locale;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made during a rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so a field
        // change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String localeLanguage = null;
        LocaleModel locale = this.locale;
        // Example: right after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // text is set. With a null locale, localeLanguage stays null and the view is set with
        // null.
        if ((dirtyFlags & 0x3L) != 0 && locale != null) {
            localeLanguage = locale.getLanguage();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageName, localeLanguage);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
