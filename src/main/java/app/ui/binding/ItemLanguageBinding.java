/*
 * Declares the data-binding class for the language list item, with one TextView plus a LocaleModel
 * variable. inflate uses the library's default component and delegates to inflateWithComponent,
 * which lets ViewDataBinding inflate item_language and return the generated concrete subclass that
 * implements setLocale.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.valmera.app.R;
import co.valmera.app.data.model.LocaleModel;

/**
 * Data binding for item_language.
 */
public abstract class ItemLanguageBinding extends ViewDataBinding {
    /**
     * The field starts as null; this class never assigns it.
     */
    public LocaleModel locale;

    public final TextView languageName;

    public ItemLanguageBinding(Object component, View root, int localFieldCount,
                               TextView languageName) {
        super(component, root, localFieldCount);
        this.languageName = languageName;
    }

    public abstract void setLocale(LocaleModel locale);

    public static ItemLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLanguageBinding inflateWithComponent(LayoutInflater inflater,
                                                           ViewGroup parent,
                                                           boolean attachToParent,
                                                           Object component) {
        // The cast relies on inflateInternal returning the binding class that the data-binding
        // library generated for item_language, which extends this one.
        return (ItemLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_language, parent,
                attachToParent, component);
    }
}
