/*
 * Login details subtype that parseUserDetailsV2 picks when the user's type equals the STUDENT role
 * value. It adds the student id and the parents as ParentBaseModel entries, and both can also be
 * set after parsing.
 */
package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.ParentBaseModel;
import java.util.ArrayList;

public class StudentLoginDetails extends UserLoginDetails {
    private Integer studentId;
    private ArrayList<ParentBaseModel> parents;

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public ArrayList<ParentBaseModel> getParents() {
        return parents;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setParents(ArrayList<ParentBaseModel> parents) {
        this.parents = parents;
    }
}
