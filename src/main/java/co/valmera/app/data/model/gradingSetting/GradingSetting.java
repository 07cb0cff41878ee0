/*
 * Holds the Integer isCustomGrading, null when unset; its annotation keeps the JSON key fixed even
 * if the field is renamed.
 */
package co.valmera.app.data.model.gradingSetting;

import com.google.gson.annotations.SerializedName;

public class GradingSetting {
    @SerializedName("isCustomGrading")
    private Integer isCustomGrading;

    public Integer getIsCustomGrading() {
        return isCustomGrading;
    }
}
