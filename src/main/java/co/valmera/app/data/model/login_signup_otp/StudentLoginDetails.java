package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.UserBaseModel;
import java.util.ArrayList;

public class StudentLoginDetails extends UserLoginDetails {
    private Integer studentId;
    private ArrayList<UserBaseModel> parents;

    public Integer getStudentId() {
        return studentId;
    }

    public ArrayList<UserBaseModel> getParents() {
        return parents;
    }
}
