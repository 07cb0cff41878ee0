/*
 * Holds a list of batch tabs, each with an id, a label and an isActive Integer that can be changed
 * in place; unlike the response classes beside it, it does not extend BaseResponseModel.
 */
package co.valmera.app.data.model.batch.settings;

public class BatchTabsOrderSettings {
    private BatchTabsBaseModel data;

    public BatchTabsBaseModel getData() {
        return data;
    }

    public static class BatchTabsBaseModel {
        /**
         * The list keeps the order of the JSON array it was read from, and getTabs returns the
         * list itself.
         */
        private java.util.ArrayList<BatchTabsModel> tabs;

        public java.util.ArrayList<BatchTabsModel> getTabs() {
            return tabs;
        }

        public static class BatchTabsModel {
            private Integer id;
            private String label;
            private Integer isActive;

            public Integer getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public Integer getIsActive() {
                return isActive;
            }

            public void setIsActive(Integer isActive) {
                this.isActive = isActive;
            }
        }
    }
}
