/*
 * Describes one store tab: name, query, category id and whether search shows. showSearch is a
 * primitive, so when unset it reads false.
 */
package co.valmera.app.data.model.dynamicStore;

public class DynamicStoreTabsModel {
    private String name;
    private String query;
    private boolean showSearch;
    private String tabCategoryId;

    public String getName() {
        return name;
    }

    public String getQuery() {
        return query;
    }

    public boolean getShowSearch() {
        return showSearch;
    }

    public String getTabCategoryId() {
        return tabCategoryId;
    }
}
