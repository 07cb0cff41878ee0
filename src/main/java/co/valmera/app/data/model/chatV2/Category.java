/*
 * Read-only category entry with an id, a name and a subcategory marker; with no constructor or
 * setter, each field starts null.
 */
package co.valmera.app.data.model.chatV2;

public class Category {
    private Integer id;
    private String name;
    private Integer hasSubCategory;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getHasSubCategory() {
        return hasSubCategory;
    }
}
