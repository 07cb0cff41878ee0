package app.ui.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Extension of {@link Scroller} for custom scroll speed
 * Custom scroller class used to scale the scroll speed.
 */

public class ScaledScroller extends Scroller {
    /**
     * Multiplier applied to every scroll duration; 1 keeps the default speed.
     */
    public double scaleFactor;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        scaleFactor = 1;
    }

    /**
     * Values below 1 speed up scrolling and values above 1 slow it down; only scrolls started
     * later are affected.
     */
    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // For example, 250 ms with scale 2.0 gives 500 ms; the result is truncated to an int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
