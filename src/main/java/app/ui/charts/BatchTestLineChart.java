package app.ui.charts;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import co.valmera.app.R;
import co.valmera.app.data.model.student.dashboard.StudentBatchTest;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

/**
 * Line chart of a batch's tests by percentage on a fixed 0–100 axis, with straight segments
 * between points.
 */
public class BatchTestLineChart {

    public Context context;
    public LineChart chart;
    public ArrayList<StudentBatchTest> batchTests;

    public BatchTestLineChart(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;
    }

    public void clearChart() {
        chart.clear();
    }

    /**
     * Creates a new LineDataSet instance.
     */
    public final void setChartData() {
        final ArrayList<String> names = getTestNames();
        final ArrayList<Entry> values = createEntries();
        final IAxisValueFormatter formatter = (value, axis) -> {
            final int index = Math.round(value);
            // Only whole in-range x positions get a one-based label; x = 0 shows "1".
            if (index >= 0 && index < names.size() && index == (int) value) {
                int count = index;
                return String.valueOf(++count);
            } else
                return "";
        };

        //to add the x axis labels
        final XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        final LineDataSet set = new LineDataSet(values, context.getString(R.string.lbl_markes_obtain));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Linear mode means the cubic intensity set below has no effect.
        set.setMode(LineDataSet.Mode.LINEAR);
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
        for (final StudentBatchTest testPerformance : batchTests) {
            values.add(testPerformance.getTestName());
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
        for (int i = 0; i < batchTests.size(); i++) {
            final StudentBatchTest studentBatchTest = batchTests.get(i);
            // The detail text is given the maximum marks where PerformanceLineChart passes the
            // score.
            final Entry entry = new Entry(i, studentBatchTest.getPercentage(),
                    String.format(context.getString(R.string.graph_details_marks_test),
                            studentBatchTest.getTestName(), studentBatchTest.getMaxMarks(), 100));
            values.add(entry);
        }
        return values;
    }

    /**
     * to show tests in line graph
     *
     * @param batchTestList list of tests to be shown
     */
    public void showTests(ArrayList<StudentBatchTest> batchTestList) {
        // Must be set before setChartData, which reads this list.
        this.batchTests = batchTestList;

        // no description text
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

        final XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        final YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines
        leftAxis.setLabelCount(5, true);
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
        // Set after the data is applied, so it matters only for a later empty state.
        chart.setNoDataTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText));
        final Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
    }
}
