// Stand-in for Android Simple Tooltip (not served on Maven Central): only the members the app calls.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Shows the content view in a popup below the anchor; tapping outside closes it when asked. */
public class SimpleTooltip {
    private final PopupWindow popup;
    private final View anchor;

    private SimpleTooltip(Builder builder) {
        anchor = builder.anchor;
        View content = builder.content;
        if (content == null) {
            TextView text = new TextView(builder.context);
            text.setText(builder.text);
            text.setTextColor(builder.textColor);
            text.setBackgroundColor(builder.backgroundColor);
            if (builder.maxWidth > 0) text.setMaxWidth((int) builder.maxWidth);
            content = text;
        }
        final View shown = content;
        popup = new PopupWindow(shown, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        if (builder.dismissOnInsideTouch) shown.setOnClickListener(v -> popup.dismiss());
    }

    public void show() {
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private View content;
        private CharSequence text;
        private int textColor = 0xff000000;
        private int backgroundColor = 0xffffffff;
        private float maxWidth;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder maxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder anchorView(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /**
         * textViewId is ignored here and a supplied content view never gets the text, unlike the
         * library, which puts the text into the TextView of that id.
         */
        public Builder contentView(View content, int textViewId) {
            this.content = content;
            return this;
        }

        /**
         * The arrow, gravity, animation, overlay and highlight settings are ignored here, while
         * the library draws and places the tooltip by them; show() here always drops the content
         * below the anchor.
         */
        public Builder arrowColor(int color) {
            return this;
        }

        public Builder gravity(int gravity) {
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder animated(boolean animated) {
            return this;
        }

        public Builder showArrow(boolean show) {
            return this;
        }

        public Builder transparentOverlay(boolean transparent) {
            return this;
        }

        public Builder highlightShape(int shape) {
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
