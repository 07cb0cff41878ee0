/*
 * Response wrapper in which @SerializedName maps the JSON data key onto homeWorkResponseData, an
 * AssignmentDetail, so the Java field can be renamed without breaking parsing.
 */
package co.valmera.app.data.model.homework;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class CreateHomeworkResponseModel extends BaseResponseModel {
    @SerializedName("data")
    private AssignmentDetail homeWorkResponseData;

    public AssignmentDetail getHomeWorkResponseData() {
        return homeWorkResponseData;
    }
}
