// Stand-in for MPAndroidChart (not served from Maven Central): the members the project calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements IPieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private final List<PieEntry> mEntries;
    private List<Integer> mColors = new ArrayList<>();
    private float mSliceSpace;

    /**
     * The label is dropped here, while MPAndroidChart keeps it for the legend.
     */
    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries;
    }

    @Override
    public List<PieEntry> getEntries() {
        return mEntries;
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    @Override
    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    public void setSelectionShift(float shift) {
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
    }

    public void setValueLinePart1Length(float length) {
    }

    public void setYValuePosition(ValuePosition position) {
    }
}
