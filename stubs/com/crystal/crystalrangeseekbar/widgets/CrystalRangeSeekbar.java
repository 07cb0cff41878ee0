// Stand-in for com.crystal:crystalrangeseekbar (not served): the members the project calls.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float absoluteMin = 0f;
    private float absoluteMax = 100f;
    private float minStart;
    private float maxStart = 100f;
    private float selectedMin;
    private float selectedMax = 100f;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener listener;

    /**
     * Reads none of the seek bar's own XML attributes, unlike the library; the range stays 0 to
     * 100 until the setters and apply run.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6f);
    }

    public CrystalRangeSeekbar setMinValue(Number value) {
        absoluteMin = value.floatValue();
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(Number value) {
        absoluteMax = value.floatValue();
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(Number value) {
        minStart = value.floatValue();
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(Number value) {
        maxStart = value.floatValue();
        return this;
    }

    public void apply() {
        selectedMin = clamp(minStart);
        selectedMax = clamp(maxStart);
        invalidate();
        notifyListener();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingMin = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax);
        }
        if (draggingMin) {
            selectedMin = Math.min(value, selectedMax);
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        invalidate();
        notifyListener();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        canvas.drawCircle(toX(selectedMin), y, y / 2f, paint);
        canvas.drawCircle(toX(selectedMax), y, y / 2f, paint);
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
        }
    }

    private float clamp(float value) {
        return Math.max(absoluteMin, Math.min(absoluteMax, value));
    }

    private float toX(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float range = absoluteMax - absoluteMin;
        return getPaddingLeft() + (range == 0f ? 0f : (value - absoluteMin) / range * width);
    }

    private float toValue(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return clamp(absoluteMin + (width == 0f ? 0f : (x - getPaddingLeft()) / width * (absoluteMax - absoluteMin)));
    }
}
