package app.ui.charts;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import co.valmera.app.R;
import co.valmera.app.data.model.tutorStudentdetails.TestPerformance;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

/**
 * Line chart of test percentages on a fixed 0–100 axis, one point per test in list order.
 */
public class PerformanceLineChart implements OnChartValueSelectedListener {

    public Context context;
    public LineChart chart;
    public ArrayList<TestPerformance> testPerformances;

    public PerformanceLineChart(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;
    }

    public void clearChart() {
        chart.clear();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // empty implementation
    }

    @Override
    public void onNothingSelected() {
        // empty implementation
    }

    /**
     * Creates a new LineDataSet instance.
     */
    public final void setChartData() {
        final ArrayList<String> names = getTestNames();
        final ArrayList<Entry> values = createEntries();
        final IAxisValueFormatter formatter = (value, axis) -> {
            final int index = Math.round(value);
            // Labels only whole in-range positions, showing them one-based: x = 2.0 gives "3", x =
            // 2.5 gives "".
            if (index >= 0 && index < names.size() && index == (int) value) {
                int count = index;
                return String.valueOf(++count);
            } else
                return "";
        };

        //to add the x axis labels
        final XAxis xAxis = chart.getXAxis();
        // Granularity of 1 stops zooming from creating fractional ticks that would render blank.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        final LineDataSet set = new LineDataSet(values, context.getString(R.string.lbl_markes_obtain));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        set.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimary));
        set.setCircleHoleRadius(2.5f);
        set.setCircleColorHole(Color.WHITE);
        set.setDrawCircleHole(true);
        set.setLineWidth(1.8f);
        set.setCircleRadius(4f);
        set.setFillAlpha(100);
        set.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.gradient_blue_white));
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setCubicIntensity(0.2f);
        set.setDrawCircles(true);
        set.setDrawFilled(true);

        final ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set); // add the data sets

        // create a data object with the data sets
        final LineData data = new LineData(dataSets);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        data.setHighlightEnabled(false);

        // set data
        chart.setData(data);
    }

    /**
     * to get the test names to be set as labels in the x axis
     *
     * @return a list containing all test names
     */
    public final ArrayList<String> getTestNames() {
        ArrayList<String> values = new ArrayList<>();
        for (final TestPerformance performance : testPerformances) {
            values.add(performance.getName());
        }
        return values;
    }

    /**
     * to create entries for the graph
     *
     * @return list containing each entry for the graph
     */
    public final ArrayList<Entry> createEntries() {
        final ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < testPerformances.size(); i++) {
            final TestPerformance testPerformance = testPerformances.get(i);
            // The percentage is cut toward zero, so 67.9 is plotted as 67.
            final int score = (int) testPerformance.getPercentage();
            final Entry entry = new Entry(i, score, String.format(context.getString(R.string.graph_details_marks_test), testPerformance.getName(), score, 100));
            values.add(entry);
        }
        return values;
    }

    /**
     * to generate graph
     *
     * @param testPerformances test results to be plotted
     */
    public void showPerformance(ArrayList<TestPerformance> testPerformances) {
        // Must be set before setChartData, which reads this list; a null list throws.
        this.testPerformances = testPerformances;

        // no description text
        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);
        chart.setNoDataTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText));

        final XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        final YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines
        leftAxis.setLabelCount(5, true);
        // The axis is fixed at 0–100, so values above 100 fall outside the plotted range.
        leftAxis.setAxisMaximum(100);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setYOffset(0f);
        leftAxis.setXOffset(5f);
        leftAxis.setDrawZeroLine(true);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);
        chart.getAxisRight().setEnabled(false);

        setChartData();

        // do not forget to refresh the chart
        chart.animateX(500);
        final Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
    }
}
