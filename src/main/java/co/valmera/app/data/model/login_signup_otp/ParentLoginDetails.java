/*
 * Login details subtype that parseUserDetailsV2 picks when the user's type equals the PARENT role
 * value. It adds the parent id and the children as StudentBaseModel entries, and both can also be
 * set after parsing.
 */
package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.StudentBaseModel;
import java.util.ArrayList;

public class ParentLoginDetails extends UserLoginDetails {
    private Integer parentId;
    private ArrayList<StudentBaseModel> children;

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public ArrayList<StudentBaseModel> getChildren() {
        return children;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setChildren(ArrayList<StudentBaseModel> children) {
        this.children = children;
    }
}
