/*
 * Response mapping JSON "data" onto TestData, which pairs an attempt id with the Question list;
 * each Question has an id, its text and a list of option strings.
 */
package co.valmera.app.data.model.cms.test;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class TestGetResponse extends BaseResponseModel {
    @SerializedName("data")
    private TestData data;

    public TestData getData() {
        return data;
    }

    /** A started attempt: its id and the questions to answer. */
    public static class TestData {
        private String studentTestId;
        private ArrayList<Question> questions;

        public String getStudentTestId() {
            return studentTestId;
        }

        public ArrayList<Question> getQuestions() {
            return questions;
        }
    }

    /**
     * Question is Serializable while TestData is not, so questions alone can go through Java
     * serialization; their String and ArrayList fields are serializable too.
     */
    public static class Question implements Serializable {
        private String id;
        private String question;
        private ArrayList<String> options;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public ArrayList<String> getOptions() {
            return options;
        }
    }
}
