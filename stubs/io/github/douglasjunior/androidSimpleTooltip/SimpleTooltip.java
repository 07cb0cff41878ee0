// Stand-in for the android-simple-tooltip library, which no package registry serves: only the
// members the app calls. It shows the content view in a plain PopupWindow below the anchor; arrow,
// overlay, highlight and animation settings are accepted and not drawn.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class SimpleTooltip {
    private final PopupWindow popup;
    private final View anchorView;

    private SimpleTooltip(Builder builder) {
        popup = new PopupWindow(builder.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        anchorView = builder.anchorView;
    }

    public void show() {
        popup.showAsDropDown(anchorView);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static final class Builder {
        private View anchorView;
        private View contentView;
        private boolean dismissOnOutsideTouch;

        public Builder(Context context) {}

        public Builder anchorView(View anchorView) { this.anchorView = anchorView; return this; }

        public Builder contentView(View contentView, int textViewId) { this.contentView = contentView; return this; }

        public Builder arrowColor(int color) { return this; }

        public Builder gravity(int gravity) { return this; }

        public Builder dismissOnOutsideTouch(boolean dismiss) { this.dismissOnOutsideTouch = dismiss; return this; }

        public Builder dismissOnInsideTouch(boolean dismiss) { return this; }

        public Builder animated(boolean animated) { return this; }

        public Builder showArrow(boolean showArrow) { return this; }

        public Builder transparentOverlay(boolean transparentOverlay) { return this; }

        public Builder highlightShape(int shape) { return this; }

        public SimpleTooltip build() { return new SimpleTooltip(this); }
    }
}
