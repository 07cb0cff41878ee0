package app.homework.studenthw;

import app.ui.base.LegacyPresenterView;

import com.google.gson.JsonObject;

public interface StudentHwView<V extends StudentDetailView> extends LegacyPresenterView<V> {
    int getCount();

    /**
     * The ids match the PARAM_HW_ID and PARAM_ST_ID keys used for retries.
     */
    void loadStudentDetail(int homeworkId, int studentId);

    void remindStudent(int homeworkId, int studentId);

    void setUrl(String url);

    void updateStatus(int homeworkId, int studentId, JsonObject requestParams);
}
