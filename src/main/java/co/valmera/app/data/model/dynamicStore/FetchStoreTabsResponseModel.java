/*
 * Wraps a store-tabs response: data holds a deeplink and a WithAuth block, and WithAuth holds the
 * list of DynamicStoreTabsModel tabs.
 */
package co.valmera.app.data.model.dynamicStore;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import java.util.ArrayList;

public class FetchStoreTabsResponseModel extends BaseResponseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private WithAuth withAuth;
        private DeeplinkModel deeplink;

        public WithAuth getWithAuth() {
            return withAuth;
        }

        public DeeplinkModel getDeeplink() {
            return deeplink;
        }
    }

    public static class WithAuth {
        private ArrayList<DynamicStoreTabsModel> storeTabs;

        /**
         * Returns the stored list itself, not a copy, and null if none was set; reach it through
         * getData().getWithAuth().getStoreTabs(), null-checking each step.
         */
        public ArrayList<DynamicStoreTabsModel> getStoreTabs() {
            return storeTabs;
        }
    }
}
