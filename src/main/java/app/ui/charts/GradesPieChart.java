/*
 * Draws a donut pie chart of labeled values coloured with six grade colours, and shows the value
 * of a tapped slice in the centre hole. setupChart keeps the chart, styles the hole, rotation and
 * legend, and registers this object as the selection listener. It then calls populatePie to build
 * the slices. The selection callbacks write centre text through the stored chart field, so they
 * rely on setupChart having run first.
 */
package app.ui.charts;

import android.graphics.Color;

import co.valmera.app.data.model.tests.stats.TestGrades;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

public class GradesPieChart implements OnChartValueSelectedListener {

    /**
     * Set only by setupChart; onValueSelected and onNothingSelected read it.
     */
    public PieChart chart;

    /**
     * to populate pie chart
     *
     * @param values data to show in pie chart
     * @param pie    instance of pie
     */
    public void populatePie(ArrayList<Float> values, ArrayList<String> labels, PieChart pie) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // values is read at the same index as labels, so it must hold at least labels.size()
        // items: extra values are ignored and fewer throw IndexOutOfBoundsException.
        for (int i = 0; i < labels.size(); i++) {
            entries.add(new PieEntry(values.get(i), labels.get(i)));
        }

        final PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(10f);

        // Colours go to slices by index; with more than six slices the chart library wraps round
        // and starts again at A.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor(TestGrades.COLORS.A.getValue()));
        colors.add(Color.parseColor(TestGrades.COLORS.B.getValue()));
        colors.add(Color.parseColor(TestGrades.COLORS.C.getValue()));
        colors.add(Color.parseColor(TestGrades.COLORS.D.getValue()));
        colors.add(Color.parseColor(TestGrades.COLORS.E.getValue()));
        colors.add(Color.parseColor(TestGrades.COLORS.F.getValue()));
        dataSet.setColors(colors);
        // The value line starts at the slice edge (100%) with a first segment 0.2 long, matching
        // the outside-slice value position.
        dataSet.setValueLinePart1OffsetPercentage(100.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        ChartData<IPieDataSet> chartData = new PieData(dataSet);
        chartData.setDrawValues(false);
        chartData.setValueFormatter(new PercentFormatter());
        chartData.setValueTextSize(11f);
        chartData.setValueTextColor(Color.BLACK);
        pie.setData(chartData);
        // Clears any earlier highlight so a reused chart shows no selected slice from old data.
        pie.highlightValues(null);
        pie.invalidate();
    }

    /**
     * to create an instance of a pie chart
     *
     * @param pie    instance of the pie chart
     * @param values values to be shown on the pie chart
     */
    public void setupChart(PieChart pie, ArrayList<Float> values, ArrayList<String> labels) {
        this.chart = pie;
        pie.setUsePercentValues(false);
        pie.getDescription().setEnabled(false);
        // A negative left offset trims the left padding while the other three sides get 5.
        pie.setExtraOffsets(-5, 5, 5, 5);

        pie.setDragDecelerationFrictionCoef(0.95f);

        pie.setCenterTextSize(22f);

        pie.setDrawHoleEnabled(true);
        pie.setHoleColor(Color.WHITE);

        pie.setTransparentCircleColor(Color.WHITE);
        pie.setTransparentCircleAlpha(110);

        // Hole at 58% of the radius and the translucent circle at 61% leave a thin see-through
        // band round the hole.
        pie.setHoleRadius(58f);
        pie.setTransparentCircleRadius(61f);

        pie.setDrawCenterText(true);

        pie.setRotationAngle(0);

        pie.setRotationEnabled(false);
        pie.setHighlightPerTapEnabled(true);

        pie.setDrawSliceText(false);
        pie.setDrawMarkerViews(false);
        pie.setUsePercentValues(false);
        // Registered before the data is set, so taps on the new slices reach the callbacks below.
        pie.setOnChartValueSelectedListener(this);

        //to populate the data
        populatePie(values, labels, pie);

        // Animated after populatePie so the animation runs over the new data.
        pie.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = pie.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(10f);
        l.setYOffset(-10f);
        l.setXOffset(10f);
        l.setFormSize(10f);
        l.setWordWrapEnabled(true);
        l.setTextSize(12f);

        pie.setHighlightPerTapEnabled(true);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;
        // The raw entry value is shown with a percent sign: a slice of 25 shows "25.0%", since
        // percent conversion is off.
        chart.setCenterText(e.getY() + "%");
    }

    @Override
    public void onNothingSelected() {
        // Tapping outside any slice empties the centre text.
        chart.setCenterText("");
    }
}
