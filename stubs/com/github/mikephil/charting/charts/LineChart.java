// Stand-in for MPAndroidChart (not served from Maven Central): the members the project calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private int mNoDataTextColor = 0xfff7bd33;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(30f);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    /**
     * Redraws at once with no animation and ignores the duration, while the library animates the x
     * values over that time.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /**
     * The listener is dropped, so no value-selected callbacks ever fire, unlike the library.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    /**
     * This and the following gesture setters do nothing; the view handles no touch at all, whereas
     * the library's chart pans, zooms and highlights.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null || mData.getDataSets().isEmpty()) {
            mPaint.setColor(mNoDataTextColor);
            canvas.drawText("No chart data available.", getPaddingLeft(), getHeight() / 2f, mPaint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // Only the left axis's custom bounds apply; the legend, description, grid and right axis
        // are never drawn, though the library draws them.
        if (mAxisLeft.mCustomAxisMin) {
            yMin = mAxisLeft.mAxisMinimum;
        }
        if (mAxisLeft.mCustomAxisMax) {
            yMax = mAxisLeft.mAxisMaximum;
        }
        float left = getPaddingLeft() + 40f, right = getWidth() - getPaddingRight() - 20f;
        float top = getPaddingTop() + 20f, bottom = getHeight() - getPaddingBottom() - 40f;
        float xRange = xMax > xMin ? xMax - xMin : 1f, yRange = yMax > yMin ? yMax - yMin : 1f;
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float x = left + (e.getX() - xMin) / xRange * (right - left);
                float y = bottom - (e.getY() - yMin) / yRange * (bottom - top);
                if (first) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                first = false;
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, set.getCircleRadius(), mPaint);
                }
                if (mXAxis.getValueFormatter() != null) {
                    mPaint.setColor(0xff000000);
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(e.getX(), mXAxis), x, getHeight() - getPaddingBottom(), mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, mPaint);
        }
    }
}
