/*
 * Response mapping JSON "data" onto a Result that holds the attempt id, the marks obtained and the
 * maximum marks as doubles, and the counts of correct, incorrect and unattempted answers.
 */
package co.valmera.app.data.model.cms.submit;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class SubmitTestResponse extends BaseResponseModel {
    @SerializedName("data")
    private Result data;

    public Result getData() {
        return data;
    }

    /** The marks the submitted answers earned. */
    public static class Result {
        private String studentTestId;
        /**
         * Both marks are doubles; for example, 7.5 out of 10.0 keeps the half mark.
         */
        private double marksObtained;
        private double maxMarks;
        /**
         * The counts are primitive ints that default to 0, so a missing count reads as zero.
         */
        private int correct;
        private int incorrect;
        private int unattempted;

        public String getStudentTestId() {
            return studentTestId;
        }

        public double getMarksObtained() {
            return marksObtained;
        }

        public double getMaxMarks() {
            return maxMarks;
        }

        public int getCorrect() {
            return correct;
        }

        public int getIncorrect() {
            return incorrect;
        }

        public int getUnattempted() {
            return unattempted;
        }
    }
}
