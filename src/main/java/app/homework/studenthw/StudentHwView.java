package app.homework.studenthw;

import app.ui.base.LegacyPresenterView;

import com.google.gson.JsonObject;

public interface StudentHwView<V extends StudentDetailView> extends LegacyPresenterView<V> {
    int getCount();

    /**
     * i is the homework id and i2 is the student id, matching the PARAM_HW_ID and PARAM_ST_ID keys
     * used for retries.
     */
    void loadStudentDetail(int i, int i2);

    void remindStudent(int i, int i2);

    void setUrl(String str);

    void updateStatus(int i, int i2, JsonObject requestParams);
}
