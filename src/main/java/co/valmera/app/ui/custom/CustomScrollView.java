/*
 * A ScrollView that overrides nothing. Both constructors pass straight to ScrollView, so it
 * scrolls, measures and draws as ScrollView does.
 */
package co.valmera.app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The project's scroll view for dialog messages.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
