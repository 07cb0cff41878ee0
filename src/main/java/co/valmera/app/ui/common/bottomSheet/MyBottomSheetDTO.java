package co.valmera.app.ui.common.bottomSheet;

/**
 * One option of an options bottom sheet or filter list: its text, an optional icon and the id the
 * caller acts on; filters also mark it selected.
 */
public class MyBottomSheetDTO {
    private final String name;
    private final Integer icon;
    private final int id;
    private boolean isSelected;

    public MyBottomSheetDTO(String name, Integer icon, int id) {
        this.name = name;
        this.icon = icon;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Integer getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
