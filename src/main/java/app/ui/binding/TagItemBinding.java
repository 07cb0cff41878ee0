/*
 * Wraps a tag label whose whole layout is a single TextView. inflate creates it and bind casts the
 * root, so rootView and textView are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

import java.util.Objects;

public final class TagItemBinding implements ViewBinding {
    public final TextView rootView;

    public final TextView textView;

    public TagItemBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static TagItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_tags_tv, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TagItemBinding bind(View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView. A root
        // that is not a TextView fails at the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        TextView textView = (TextView) rootView;
        return new TagItemBinding(textView, textView);
    }
}
