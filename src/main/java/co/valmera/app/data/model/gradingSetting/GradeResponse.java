/*
 * Response binding JSON data to one GradingSetting, read through getGrades and null until set.
 */
package co.valmera.app.data.model.gradingSetting;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class GradeResponse extends BaseResponseModel {
    @SerializedName("data")
    private GradingSetting grades;

    public GradingSetting getGrades() {
        return grades;
    }
}
