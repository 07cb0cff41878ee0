package app.ui.charts;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import co.valmera.app.R;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Donut chart that shows a single score, with the first value also printed in the hole.
 */
public class ScorePieChart {

    public Context context;
    public PieChart chart;

    /**
     * to populate pie chart
     *
     * @param data data to show in pie chart
     * @param pie  instance of pie
     */
    public void populateData(ArrayList<Float> data, PieChart pie) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
            entries.add(new PieEntry(data.get(i)));

        final PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(10f);
        ArrayList<Integer> colors = new ArrayList<>();
        // Only two colours are given, so slices alternate primary and grey; this fits a score with
        // its remainder.
        colors.add(ContextCompat.getColor(context, R.color.colorPrimary));
        colors.add(ContextCompat.getColor(context, R.color.gray91));
        dataSet.setColors(colors);
        ChartData<IPieDataSet> chartData = new PieData(dataSet);
        chartData.setDrawValues(false);
        pie.setData(chartData);
        // Clears any highlight left from earlier data before redrawing.
        pie.highlightValues(null);
        pie.invalidate();
    }

    /**
     * to create an instance of a pie chart
     *
     * @param pie     instance of the pie chart
     * @param data    data to be shown on the pie chart (the first value is also shown as center text)
     * @param context the context in which it is called
     */
    public void setupChart(PieChart pie, ArrayList<Float> data, Context context) {
        this.context = context;
        this.chart = pie;
        pie.setUsePercentValues(false);
        pie.getDescription().setEnabled(false);
        pie.setDragDecelerationFrictionCoef(0.95f);
        pie.setCenterTextSize(17f);
        pie.setDrawHoleEnabled(true);
        pie.setHoleColor(Color.WHITE);
        pie.setTransparentCircleColor(Color.WHITE);
        pie.setTransparentCircleAlpha(110);
        pie.setHoleRadius(75f);
        pie.setTransparentCircleRadius(75f);
        pie.setDrawCenterText(true);
        pie.setRotationAngle(-90f);
        pie.setRotationEnabled(false);
        pie.setHighlightPerTapEnabled(true);
        pie.setDrawSliceText(false);
        pie.setDrawMarkerViews(false);
        pie.setUsePercentValues(false);

        //to set the center text
        String text = String.format(Locale.getDefault(), "%.1f", data.get(0)) + "%";
        pie.setCenterText(text);

        //to populate the data
        populateData(data, pie);
        pie.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        pie.getLegend().setEnabled(false);
        // Tapping is turned off only after setup, overriding the earlier setting at line 356.
        pie.setHighlightPerTapEnabled(false);
    }
}
