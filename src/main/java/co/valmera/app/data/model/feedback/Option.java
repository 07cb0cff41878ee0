/*
 * One answer choice of a feedback question: id, name, response text, a child question id, a
 * deeplink and a selection flag.
 */
package co.valmera.app.data.model.feedback;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import com.google.gson.annotations.SerializedName;

public class Option {
    private Integer id;
    private String name;
    private String responseText;
    private Integer childQuestionId;
    /**
     * Binds the JSON key deeplink to the field deeplinkModel.
     */
    @SerializedName("deeplink")
    private DeeplinkModel deeplinkModel;
    private boolean isSelected;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getResponseText() {
        return responseText;
    }

    public Integer getChildQuestionId() {
        return childQuestionId;
    }

    public DeeplinkModel getDeeplinkModel() {
        return deeplinkModel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Reads the same flag as isSelected; both always return the same value.
     */
    public boolean getSelected() {
        return isSelected;
    }
}
