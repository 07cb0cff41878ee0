package co.valmera.app.data.model.chatV2;

public class Category {
    private String name;
    private Integer hasSubCategory;

    public String getName() {
        return name;
    }

    public Integer getHasSubCategory() {
        return hasSubCategory;
    }
}
