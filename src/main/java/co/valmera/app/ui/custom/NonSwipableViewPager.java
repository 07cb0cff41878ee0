/*
 * Turns off the pager's own touch handling while its pages still receive touches.
 */
package co.valmera.app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipe touches; pages change only through setCurrentItem.
 */
public class NonSwipableViewPager extends ViewPager {

    public NonSwipableViewPager(Context context) {
        super(context);
    }

    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets touches pass down to the page's own views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the pager never takes a drag, so swiping does nothing.
        return false;
    }
}
