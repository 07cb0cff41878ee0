package co.valmera.app.data.model.batch.settings;

public class BatchTabsOrderSettings {
    public static class BatchTabsBaseModel {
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
