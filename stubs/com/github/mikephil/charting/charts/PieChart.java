// Stand-in for MPAndroidChart (not served from Maven Central): the members the project calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/** Draws the slices of its data set as a donut, with the centre text in the hole. */
public class PieChart extends View {
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData<IPieDataSet> mData;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private boolean mDrawHole = true;
    private int mHoleColor = 0xffffffff;
    private float mHoleRadius = 50f;
    private float mRotationAngle = 270f;
    private boolean mDrawCenterText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setData(ChartData<IPieDataSet> data) {
        mData = data;
        invalidate();
    }

    public ChartData<IPieDataSet> getData() {
        return mData;
    }

    /**
     * Only redraws and marks no slice, unlike MPAndroidChart, which highlights the given slices.
     */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /**
     * Ignored in this stub, which draws no value labels, while MPAndroidChart then shows each
     * value as a percent of the total.
     */
    public void setUsePercentValues(boolean enabled) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDrawSliceText(boolean enabled) {
    }

    public void setDrawMarkerViews(boolean enabled) {
    }

    /**
     * The listener is dropped, so taps reach no one, unlike MPAndroidChart, which reports the
     * selected slice.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    /**
     * Redraws at once with no animation, unlike MPAndroidChart, which animates over the given
     * duration.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /**
     * Draws only the first data set's slices, the hole and the centre text; MPAndroidChart also
     * draws labels, values, legend, description and the transparent circle, and applies slice
     * space.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) - 8f;
        if (size <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF box = new RectF(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        if (mData != null && !mData.getDataSets().isEmpty()) {
            IPieDataSet set = mData.getDataSets().get(0);
            List<PieEntry> entries = set.getEntries();
            float total = 0f;
            for (PieEntry e : entries) total += e.getValue();
            float angle = mRotationAngle;
            for (int i = 0; i < entries.size() && total > 0; i++) {
                float sweep = entries.get(i).getValue() / total * 360f;
                List<Integer> colors = set.getColors();
                mPaint.setColor(colors.isEmpty() ? 0xff8ceaff : colors.get(i % colors.size()));
                canvas.drawArc(box, angle, sweep, true, mPaint);
                angle += sweep;
            }
        }
        if (mDrawHole) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, size / 2f * mHoleRadius / 100f, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setColor(0xff000000);
            mPaint.setTextSize(mCenterTextSize * getResources().getDisplayMetrics().scaledDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mCenterText.toString(), cx, cy + mPaint.getTextSize() / 3f, mPaint);
        }
    }
}
