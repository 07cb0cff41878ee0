/*
 * Wraps a response whose data part carries a batch's class timings, a list of selected date
 * strings and two student counts.
 */
package co.valmera.app.data.model.batch.batchtiming;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.batch.overview.Timing;
import java.util.ArrayList;

public class BatchTimingModel extends BaseResponseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Every getter returns the stored list or Integer itself, so each may be null when the
     * response leaves it out, and changes made to a returned list alter this object.
     */
    public static class Data {
        private ArrayList<Timing> timings;
        private ArrayList<String> selectedDates;
        private Integer totalStudentCount;
        private Integer totalStudentInBatch;

        public ArrayList<Timing> getTimings() {
            return timings;
        }

        public ArrayList<String> getSelectedDates() {
            return selectedDates;
        }

        public Integer getTotalStudentCount() {
            return totalStudentCount;
        }

        public Integer getTotalStudentInBatch() {
            return totalStudentInBatch;
        }
    }
}
