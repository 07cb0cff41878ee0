/*
 * A filter tag with id, name, display name and a selection flag; only the flag has a setter and it
 * starts false, so selection is toggled in place on the tag.
 */
package co.valmera.app.data.model.grow.common;

public class MarketingFilterTag {
    private Integer id;
    private String name;
    private String displayName;
    private boolean isSelected;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
