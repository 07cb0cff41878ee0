/*
 * One answer choice whose only changeable field is isSelected, updated through setSelected.
 */
package co.valmera.app.data.model.kycSurvey;

public class SurveyQuestionOptions {
    private String id;
    private String name;
    /**
     * A boxed Boolean that stays null until set, so callers must guard before unboxing it.
     */
    private Boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean isSelected() {
        return isSelected;
    }

    public void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
