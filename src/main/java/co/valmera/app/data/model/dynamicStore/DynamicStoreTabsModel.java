package co.valmera.app.data.model.dynamicStore;

public class DynamicStoreTabsModel {
}
