/*
 * Response mapping JSON "data" straight onto a list of Solution entries instead of a wrapper
 * object, so the payload there must be a JSON array.
 */
package co.valmera.app.data.model.cms.solutions;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TestSolutionResponse extends BaseResponseModel {
    @SerializedName("data")
    private ArrayList<Solution> solutions;

    public ArrayList<Solution> getSolutions() {
        return solutions;
    }

    /** A question with the answer given, the right one and the marks it earned. */
    public static class Solution {
        private String question;
        private String answer;
        private String correctAnswer;
        /**
         * A primitive double, so marks default to 0.0 when absent and a missing value cannot be
         * told from zero; fractional marks are kept.
         */
        private double marks;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public String getCorrectAnswer() {
            return correctAnswer;
        }

        public double getMarks() {
            return marks;
        }
    }
}
